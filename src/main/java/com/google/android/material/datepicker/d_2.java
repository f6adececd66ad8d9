package com.google.android.material.datepicker;

import android.view.View;

import henry.custom.ads.FullScreenAdActivity;

/**
 * Type 1 is the close icon of the full-screen ad: it finishes the activity in b.
 */
public final class d_2 implements View.OnClickListener {
    public final int a;
    public final Object b;

    public d_2(Object b, int a) {
        this.a = a;
        this.b = b;
    }

    @Override
    public final void onClick(View view) {
        switch (this.a) {
            default:
                ((FullScreenAdActivity) this.b).finish();
                return;
        }
    }
}
