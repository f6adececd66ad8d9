package henry.custom.ads;

import android.view.View;

/**
 * Type 1 is the close icon of the full-screen ad: it finishes the activity in target.
 */
public final class CloseAdListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public CloseAdListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default:
                ((FullScreenAdActivity) this.target).finish();
                return;
        }
    }
}
