// Stand-in for the youth banner's page animations; only the plain slide is used.
package com.youth.banner;

public class Transformer {
    public static final int Default = 0;
}
