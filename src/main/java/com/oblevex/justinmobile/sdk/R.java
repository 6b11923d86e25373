package com.oblevex.justinmobile.sdk;

public final class R {
    public static final class string {
        public static final int aiddescription = 2131951645;
        public static final int servicedesc = 2131951945;
    }
}
