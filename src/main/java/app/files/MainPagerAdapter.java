/*
 * Supplies the two pages of the main ViewPager2: the text-file list at position 0 and the
 * converted-file list at every other position.
 */
package app.files;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.files2.ConvertedFilesFragment;
import app.files2.TextFilesFragment;

public final class MainPagerAdapter extends FragmentStateAdapter {

    @Override
    public final Fragment createFragment(int position) {
        if (position == 0) {
            return new TextFilesFragment();
        }
        return new ConvertedFilesFragment();
    }

    @Override
    public final int getItemCount() {
        // Fixed at two, matching the two fragments createFragment builds.
        return 2;
    }

    public MainPagerAdapter(FragmentActivity activity) {
        super(activity);
    }
}
