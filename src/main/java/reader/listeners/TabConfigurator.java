/*
 * Labels the main screen's tabs: position 0 shows recent files and position 1 shows converted
 * files, while any other position gets no text.
 */
package reader.listeners;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import henry.text.reader.R;

public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        switch (position) {
            case 0:
                tab.setText(R.string.recent_files);
                break;
            case 1:
                tab.setText(R.string.converted);
                break;
        }
    }
}
