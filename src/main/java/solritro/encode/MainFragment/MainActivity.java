/*
 * Hosts the two tabs in a ViewPager. onCreate inflates the layout and installs a
 * SectionsPagerAdapter, where position 0 is FragTabSearch and position 1 is FragTabTranslate, each
 * titled from a string resource.
 */
package solritro.encode.MainFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import solritro.encode.smartvoicecontrol.R;

/**
 * The main screen: a titled pager over the search tab and the translate tab.
 */
public class MainActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    /**
     * FragmentPagerAdapter keeps the fragments it creates in the fragment manager. getItem is
     * therefore only called when a position has no fragment yet, not on every swipe.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the translate tab, and getCount limits positions to
            // 0 and 1.
            if (position == 0) {
                return new FragTabSearch();
            }
            return new FragTabTranslate();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.tab_search : R.string.tab_translate);
        }
    }
}
