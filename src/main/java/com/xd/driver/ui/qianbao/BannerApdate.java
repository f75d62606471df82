/*
 * Supplies banner pages that all inflate the one layout id given at construction. Each bind fills
 * the page's child views from that page's data through GetObjectName.ZIModel, then hands the
 * position, holder and layout to the registered item listener, which wires the page's clicks.
 */
package com.xd.driver.ui.qianbao;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.xd.driver.util.adapter.ManyBean;
import com.xd.driver.util.bean.GetObjectName;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

import java.util.List;

public class BannerApdate extends BaseBannerAdapter<Object> {

    /**
     * Returned by getLayoutId for every page, so all pages share this layout.
     */
    private int layout=0;
    private Context con;
    private List<ManyBean> object;

    /**
     * Called on every bind without a null check, so it must be set before the first page binds.
     */
    private onItemViewListenter listenterView;


    public BannerApdate(Context con,int layout) {
        this.layout =layout;
        this.con=con;
    }

    @Override
    protected void bindData(BaseViewHolder<Object> holder, Object data, int position, int pageSize) {

        View row = holder.itemView;
        //创建子视图
        GetObjectName.ZIModel((ViewGroup) row.findViewById(row.getId()), data, con);
        //给子视图添加点击事件
        listenterView.onItemView(position, object,holder,layout);

    }
    @Override
    public int getLayoutId(int i){
        return layout;
    }

    //内部视图点击事件封装成接口
    public interface onItemViewListenter {
        // 子视图点击事件
        void onItemView(int position, Object object,BaseViewHolder<Object> v,int bindLayout);

    }
    public void  setOnItemViewListener(onItemViewListenter lis){
        listenterView = lis;
    }
}
