/*
 * Page-change callback that only defers to the base ViewPager2 behavior.
 */
package reader.listeners;

import androidx.viewpager2.widget.ViewPager2;

public final class PageSelectCallback extends ViewPager2.OnPageChangeCallback {
    @Override
    public final void onPageSelected(int position) {
        super.onPageSelected(position);
    }
}
