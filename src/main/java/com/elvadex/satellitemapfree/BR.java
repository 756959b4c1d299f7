package com.elvadex.satellitemapfree;

/** The data binding variable ids, in alphabetical order. */
public class BR {
    public static final int _all = 0;
    public static final int isAuditing = 11;
    public static final int onClickListener = 19;
    public static final int page = 22;
    public static final int viewModel = 29;
}
