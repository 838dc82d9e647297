/*
 * Shows a three-column grid of brand names for one appliance category chosen by an integer type in
 * the launch intent, with one setup method per type from 0 to 10 setting the title and the list.
 * Tapping a brand opens OperateKtActivity for type 0 or OperateTvActivity for type 1, passing the
 * tapped brand, while every other type ignores taps. Views are found through getCachedView, which
 * memoizes findViewById results in a lazily created map keyed by id. The Companion builds the
 * intent that carries the type extra, and banner ads fill two containers at the end of initView.
 */
package tai.mengzhu.circle.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.Arrays;
import java.util.HashMap;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.ChooseAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;

public final class ChooseKtActivity extends AdActivity {
    /**
     * The single static instance lets callers write ChooseKtActivity.Companion.launch(context,
     * type).
     */
    public static final ChooseKtActivity.Companion Companion = new ChooseKtActivity.Companion();
    private ChooseAdapter adapter;
    /**
     * Set from the intent in initView and read later by the item click listener, so it is fixed
     * before any tap can arrive.
     */
    private int type;
    /**
     * Stays null until the first getCachedView call creates the map.
     */
    private HashMap<Integer, View> cachedViews;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choose_kt;
    }

    @Override
    protected void initView() {

        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {

                finish();
            }
        });
        // A missing extra gives 0, which selects the air conditioner list.
        this.type = this.getIntent().getIntExtra("type", 0);
        this.adapter = new ChooseAdapter();

        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
                // Types 2 to 10 match no case, so tapping an item there does nothing, and case 1
                // needs no break because it is the last label.
                switch (ChooseKtActivity.this.type) {
                    case 0:
                        // getItem returns the brand string at the tapped position, and that string
                        // is what the next screen receives.
                        OperateKtActivity.Companion.launch(ChooseKtActivity.this.activity, ChooseKtActivity.this.adapter.getItem(position));
                        break;
                    case 1:
                        OperateTvActivity.Companion.launch(ChooseKtActivity.this.activity, ChooseKtActivity.this.adapter.getItem(position));
                }

            }
        });
        RecyclerView list = (RecyclerView)this.getCachedView(R.id.list);
        // The grid uses 3 spans, and the decoration below is given the same span count so its
        // spacing lines up with the columns.
        list.setLayoutManager(new GridLayoutManager(this.activity, 3));
        // Both gaps are 12 dp converted to pixels for the screen density, for example 36 px at
        // density 3.
        list.addItemDecoration(new GridSpaceItemDecoration(3, QMUIDisplayHelper.dp2px(this.activity, 12), QMUIDisplayHelper.dp2px(this.activity, 12)));

        list.setAdapter(this.adapter);
        // Values outside 0 to 10 leave the list empty and the title as the layout set it.
        switch (this.type) {
            case 0:
                this.setupAirConditionerBrands();
                break;
            case 1:
                this.setupTvBrands();
                break;
            case 2:
                this.setupDvdBrands();
                break;
            case 3:
                this.setupIptvBrands();
                break;
            case 4:
                this.setupSetTopBoxBrands();
                break;
            case 5:
                this.setupProjectorBrands();
                break;
            case 6:
                this.setupRobotVacuumBrands();
                break;
            case 7:
                this.setupWaterHeaterBrands();
                break;
            case 8:
                this.setupSocketBrands();
                break;
            case 9:
                this.setupBulbBrands();
                break;
            case 10:
                this.setupAirPurifierBrands();
        }

        this.showBannerAds((FrameLayout)this.getCachedView(R.id.bannerView), (FrameLayout)this.getCachedView(R.id.bannerView2));
    }

    private final void setupAirConditionerBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择空调品牌");
        String[] brands = new String[]{"格力", "海尔", "美的", "长虹", "志高", "华宝", "科龙", "TCL", "格兰仕", "华凌", "奥克斯", "春兰", "新科", "海信", "新飞", "三星", "三洋", "日立", "惠而浦", "伊莱克斯", "LG", "夏普", "松下", "康佳", "其他"};

        // setList replaces whatever the adapter showed, and every brand list ends with "其他" as a
        // catch-all entry.
        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupRobotVacuumBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择扫地机器人品牌");
        String[] brands = new String[]{"斐纳", "艾罗伯特", "戴森", "科沃斯", "飞利浦", "石头", "三星", "美的", "松下", "360", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupTvBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择电视品牌");
        String[] brands = new String[]{"索尼", "长虹", "三星", "创维", "TCL", "康佳", "海信", "海尔", "飞利浦", "厦华", "王牌", "高路华", "金星", "北京", "熊猫", "牡丹", "高士达", "环宇", "海虹", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupAirPurifierBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择空气净化器品牌");
        String[] brands = new String[]{"飞利浦", "松下", "夏普", "亚都", "美的", "霍尼韦尔", "戴森", "小米", "三五二", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupIptvBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择机IPTV品牌");
        String[] brands = new String[]{"小米", "当贝", "腾讯", "创维", "魅盒", "泰捷", "亿播", "赛米尼", "众龙", "蜂助手", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupSetTopBoxBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择机顶盒品牌");
        // The set-top box list holds the same entries as the IPTV list.
        String[] brands = new String[]{"小米", "当贝", "腾讯", "创维", "魅盒", "泰捷", "亿播", "赛米尼", "众龙", "蜂助手", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupProjectorBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择投影仪品牌");
        String[] brands = new String[]{"雅图", "明基", "联想", "宏基", "纽曼", "海尔", "爱普生", "索尼", "日立", "松下", "三洋", "夏普", "普乐士", "日电", "三菱", "佳能", "三星", "戴尔", "富可视", "科视", "优派", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupDvdBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择DVD品牌");
        String[] brands = new String[]{"飞利浦", "索尼", "先锋", "松下", "杰科", "蓝光", "华录", "先科", "新科", "奇声", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupWaterHeaterBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择热水器品牌");
        String[] brands = new String[]{"史密斯", "海尔", "阿里斯顿", "美的", "西门子", "火王", "帅康", "万和", "万家乐", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupBulbBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择灯泡品牌");
        String[] brands = new String[]{"公牛", "飞利浦", "雷士", "美的", "欧司朗", "松下", "阳光照明", "TCL", "三雄极光", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    private final void setupSocketBrands() {
        ((QMUITopBarLayout)this.getCachedView(R.id.topbar)).setTitle("选择插座品牌");
        String[] brands = new String[]{"公牛", "小米", "航嘉", "正泰", "优必克", "罗格朗", "西门子", "德力西", "飞利浦", "施耐德", "其他"};

        this.adapter.setList(Arrays.asList(brands));
    }

    // 按 id 缓存已查找到的视图
    public View getCachedView(int id) {
        if (cachedViews == null) {
            cachedViews = new HashMap<>();
        }
        View view = cachedViews.get(id);
        // A missing id stores null, which reads back as null, so that id is searched again with
        // findViewById on every call.
        if (view == null) {
            view = findViewById(id);
            cachedViews.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        /**
         * The private constructor leaves the static Companion field as the only instance.
         */
        private Companion() {}

        public final void launch(Context context, int type) {
            Intent intent = new Intent(context, ChooseKtActivity.class);
            // The "type" key must match the one initView reads, which defaults to 0 when absent.
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
}
