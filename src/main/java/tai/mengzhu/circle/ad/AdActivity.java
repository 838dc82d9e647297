package tai.mengzhu.circle.ad;

import android.view.ViewGroup;

import tai.mengzhu.circle.base.BaseActivity;

/**
 * The ad layer: no ad SDK is part of the app, so this stand-in leaves the banner containers empty.
 */
public abstract class AdActivity extends BaseActivity {

    /**
     * Does nothing; the banner containers stay empty.
     */
    protected void showBannerAds(ViewGroup bannerView, ViewGroup bannerView2) {
    }
}
