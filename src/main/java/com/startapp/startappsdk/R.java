package com.startapp.startappsdk;

public final class R {

    private R() {
    }

    public static final class integer {

        public static int com_startapp_sdk_aar = 2131361797;

        private integer() {
        }
    }
}
