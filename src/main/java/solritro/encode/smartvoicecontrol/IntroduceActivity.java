/*
 * Shows a six-page swipeable introduction that can only be left through a start button on the last
 * page, which opens MainActivity. The pager adapter turns each zero-based position into a
 * one-based page number and stores it in a new fragment's argument Bundle. Each fragment reads
 * that number when it builds its view, and uses it to pick the picture, light the matching dot
 * among six and decide whether the start button appears. The back key is ignored, so the start
 * button is the only way out.
 */
package solritro.encode.smartvoicecontrol;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import solritro.encode.MainFragment.MainActivity;
import solritro.encode.utils.GlobalFuntion;

public class IntroduceActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private SectionsPagerAdapter mSectionsPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.introduce_activity);
        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        mViewPager = findViewById(R.id.container);
        // A limit of 10 exceeds the six pages, so every page stays attached once it is created and
        // is not rebuilt when the user swipes back.
        mViewPager.setOffscreenPageLimit(10);
        mViewPager.setAdapter(mSectionsPagerAdapter);
    }

    /**
     * Left empty so that pressing back neither finishes this screen nor leaves the introduction
     * early.
     */
    @Override
    public void onBackPressed() {
        // disable back button
    }

    /**
     * The class is static and has a public no-argument constructor because Android recreates
     * fragments through that constructor. For the same reason the page number travels in the
     * argument Bundle, which survives recreation, and not in a field.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        public PlaceholderFragment() {

        }

        /**
         * Expects i from 1 to 6, and the adapter passes position + 1.
         */
        public static PlaceholderFragment newInstance(int i) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, i);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_main, container, false);

            ImageView imageView = rootView.findViewById(R.id.img_info);
            ImageView imageCricle1 = rootView.findViewById(R.id.circle1);
            ImageView imageCricle2 = rootView.findViewById(R.id.circle2);
            ImageView imageCricle3 = rootView.findViewById(R.id.circle3);
            ImageView imageCricle4 = rootView.findViewById(R.id.circle4);
            ImageView imageCricle5 = rootView.findViewById(R.id.circle5);
            ImageView imageCricle6 = rootView.findViewById(R.id.circle6);
            ImageView btnStart = rootView.findViewById(R.id.btn_start);

            // This throws if the fragment was created without newInstance, because getArguments()
            // is then null.
            int position = getArguments().getInt(ARG_SECTION_NUMBER);

            // The start button is shown and clickable only on page 6, and GONE also removes its
            // space on the other pages.
            if (position == 6) {
                btnStart.setVisibility(View.VISIBLE);
                btnStart.setEnabled(true);
            } else {
                btnStart.setVisibility(View.GONE);
                btnStart.setEnabled(false);
            }
            // Each case uses the thu picture when GlobalFuntion.isVietNam returns true and the
            // en_thu picture otherwise. It then sets this page's dot to circle_press and the other
            // five to circle_normal, so page 3, for example, lights only circle3. Numbers outside
            // 1 to 6 reach default and keep the layout's own images.
            switch (position) {
                case 1:
                    if (GlobalFuntion.isVietNam(getActivity())) {
                        imageView.setImageResource(R.drawable.thu1);
                    } else {
                        imageView.setImageResource(R.drawable.en_thu1);
                    }
                    imageCricle1.setImageResource(R.drawable.circle_press);
                    imageCricle2.setImageResource(R.drawable.circle_normal);
                    imageCricle3.setImageResource(R.drawable.circle_normal);
                    imageCricle4.setImageResource(R.drawable.circle_normal);
                    imageCricle5.setImageResource(R.drawable.circle_normal);
                    imageCricle6.setImageResource(R.drawable.circle_normal);

                    break;
                case 2:
                    if (GlobalFuntion.isVietNam(getActivity())) {
                        imageView.setImageResource(R.drawable.thu2);
                    } else {
                        imageView.setImageResource(R.drawable.en_thu2);
                    }
                    imageCricle1.setImageResource(R.drawable.circle_normal);
                    imageCricle2.setImageResource(R.drawable.circle_press);
                    imageCricle3.setImageResource(R.drawable.circle_normal);
                    imageCricle4.setImageResource(R.drawable.circle_normal);
                    imageCricle5.setImageResource(R.drawable.circle_normal);
                    imageCricle6.setImageResource(R.drawable.circle_normal);

                    break;
                case 3:
                    if (GlobalFuntion.isVietNam(getActivity())) {
                        imageView.setImageResource(R.drawable.thu3);
                    } else {
                        imageView.setImageResource(R.drawable.en_thu3);
                    }
                    imageCricle1.setImageResource(R.drawable.circle_normal);
                    imageCricle2.setImageResource(R.drawable.circle_normal);
                    imageCricle3.setImageResource(R.drawable.circle_press);
                    imageCricle4.setImageResource(R.drawable.circle_normal);
                    imageCricle5.setImageResource(R.drawable.circle_normal);
                    imageCricle6.setImageResource(R.drawable.circle_normal);
                    break;
                case 4:
                    if (GlobalFuntion.isVietNam(getActivity())) {
                        imageView.setImageResource(R.drawable.thu4);
                    } else {
                        imageView.setImageResource(R.drawable.en_thu4);
                    }
                    imageCricle1.setImageResource(R.drawable.circle_normal);
                    imageCricle2.setImageResource(R.drawable.circle_normal);
                    imageCricle3.setImageResource(R.drawable.circle_normal);
                    imageCricle4.setImageResource(R.drawable.circle_press);
                    imageCricle5.setImageResource(R.drawable.circle_normal);
                    imageCricle6.setImageResource(R.drawable.circle_normal);
                    break;
                case 5:
                    if (GlobalFuntion.isVietNam(getActivity())) {
                        imageView.setImageResource(R.drawable.thu5);
                    } else {
                        imageView.setImageResource(R.drawable.en_thu5);
                    }
                    imageCricle1.setImageResource(R.drawable.circle_normal);
                    imageCricle2.setImageResource(R.drawable.circle_normal);
                    imageCricle3.setImageResource(R.drawable.circle_normal);
                    imageCricle4.setImageResource(R.drawable.circle_normal);
                    imageCricle5.setImageResource(R.drawable.circle_press);
                    imageCricle6.setImageResource(R.drawable.circle_normal);
                    break;
                case 6:
                    if (GlobalFuntion.isVietNam(getActivity())) {
                        imageView.setImageResource(R.drawable.thu6);
                    } else {
                        imageView.setImageResource(R.drawable.en_thu6);
                    }
                    imageCricle1.setImageResource(R.drawable.circle_normal);
                    imageCricle2.setImageResource(R.drawable.circle_normal);
                    imageCricle3.setImageResource(R.drawable.circle_normal);
                    imageCricle4.setImageResource(R.drawable.circle_normal);
                    imageCricle5.setImageResource(R.drawable.circle_normal);
                    imageCricle6.setImageResource(R.drawable.circle_press);
                // Case 6 falls through to here, and since default only breaks, the result is the
                // same.
                default:
                    break;
            }

            // The listener is set on every page, but it can only fire on page 6 because elsewhere
            // the button is gone and disabled.
            btnStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Finishing first still works because the activity is torn down only after
                    // this handler returns, so getActivity() stays usable for the launch and the
                    // transition.
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), MainActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_next, R.anim.close_main);
                }
            });
            return rootView;
        }
    }

    /**
     * Builds pages on demand for the ViewPager. FragmentPagerAdapter keeps each created fragment
     * in the FragmentManager and reuses it, so getItem runs once per position while the activity
     * lives.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 becomes page 1, so positions 0 to 5 map onto the six pages the fragment
            // handles.
            return PlaceholderFragment.newInstance(position + 1);
        }

        @Override
        public int getCount() {
            // This must match the cases in onCreateView, because any page past 6 would hit the
            // default branch and have no start button.
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only positions 0 to 2 have a title, and later positions return null, which only
            // matters where something reads page titles.
            switch (position) {
                case 0:
                    return "SECTION 1";
                case 1:
                    return "SECTION 2";
                case 2:
                    return "SECTION 3";
            }
            return null;
        }
    }
}
