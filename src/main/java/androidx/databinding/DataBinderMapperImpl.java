// Stands in for the mapper the data-binding compiler generates, which DataBindingUtil instantiates.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app's own mapper, so lookups merged here reach its two binding layouts.
        addMapper(new com.xd.driver.DataBinderMapperImpl());
    }
}
