/*
 * Camera-check screen: a five-column grid of SmModel tiles plus five article buttons, both routed
 * through AdFragment's pending pattern. A tap stores its target in pendingAction (and for articles
 * in articleIndex) and calls requestPending; handlePending then launches CameraActivity for tiles
 * 0 to 4 or ArticleDetailActivity for 5. NumEvevt events from EventBus reach onCheckResult, which
 * changes a tile's type so CheckAdapter redraws its mark. The event handler and the adapter rows
 * share the SmModel objects in models.
 */
package tai.mengzhu.circle.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dgrtyj.ndfet.msdwrt.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tai.mengzhu.circle.activty.ArticleDetailActivity;
import tai.mengzhu.circle.activty.CameraActivity;
import tai.mengzhu.circle.ad.AdFragment;
import tai.mengzhu.circle.adapter.CheckAdapter;
import tai.mengzhu.circle.decoration.GridSpaceItemDecoration;
import tai.mengzhu.circle.entity.NumEvevt;
import tai.mengzhu.circle.entity.SmModel;
import tai.mengzhu.circle.entity.ZxModel;

public class SheXiangTouFragment extends AdFragment {
    @BindView(R.id.btnList)
    RecyclerView btnList;
    @BindView(R.id.fl_feed)
    FrameLayout fl;

    /**
     * 0 to 4 are tile positions, 5 means open the article at articleIndex.
     */
    private int pendingAction = -1;
    /**
     * Index into ZxModel.getlist() of the article to open when pendingAction is 5; -1 until a
     * button is pressed.
     */
    private int articleIndex = -1;
    private CheckAdapter checkAdapter;
    /**
     * Created once in the constructor; onCheckResult edits these SmModel objects in place, and
     * they are the ones handed to the adapter by setList(models).
     */
    List<SmModel> models;

    public SheXiangTouFragment() {
        models = SmModel.getlist();
    }

    private void setupRecyclerView() {
        // Five columns match the five tiles from SmModel.getlist, so they fill one row; the
        // decoration gets 0dp and 15dp, converted to pixels for the screen density.
        btnList.setLayoutManager(new GridLayoutManager(context, 5));
        btnList.addItemDecoration(
                new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(context, 0), QMUIDisplayHelper.dp2px(context, 15)));
        checkAdapter = new CheckAdapter();
        btnList.setAdapter(checkAdapter);
        checkAdapter.setList(models);


        checkAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The tile's adapter position, 0 to 4, doubles as the mode passed to
                // CameraActivity.launch in handlePending.
                pendingAction = position;
                requestPending();
            }
        });

    }

    /**
     * 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCheckResult(NumEvevt event) {
        // event.getPosition() must be 0 to 4 to index models; true sets type 2 (check mark) and
        // false type 1 (close mark), e.g. NumEvevt(3, false) gives the fourth tile the close mark.
        if (event.isIssure()) {
            models.get(event.getPosition()).setType(2);
        } else {
            models.get(event.getPosition()).setType(1);
        }
        // Rebinding every row is how CheckAdapter picks up the changed type.
        checkAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shexiangtou;
    }

    @Override
    protected void initView() {
        loadAd(fl);
        // checkAdapter is only assigned in setupRecyclerView, so onCheckResult relies on initView
        // having run first.
        setupRecyclerView();
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.img4, R.id.img5})
    public void onClick(View view) {
        // img1 to img5 map to articleIndex 0 to 4, and pendingAction 5 tells handlePending to open
        // an article instead of a camera mode.
        switch (view.getId()) {
            case R.id.img1:
                pendingAction = 5;
                requestPending();
                // articleIndex is set after requestPending; if that runs handlePending
                // synchronously, the article opened uses the previous index, or -1 and throws.
                articleIndex = 0;
                break;
            case R.id.img2:
                pendingAction = 5;
                requestPending();
                articleIndex = 1;
                break;
            case R.id.img3:
                pendingAction = 5;
                requestPending();
                articleIndex = 2;
                break;
            case R.id.img4:
                pendingAction = 5;
                requestPending();
                articleIndex = 3;
                break;
            case R.id.img5:
                pendingAction = 5;
                requestPending();
                articleIndex = 4;
                break;
            default:
                return;
        }
    }

    @Override
    protected void handlePending() {
        // Posting to btnList runs the launch on the UI thread after the current message has been
        // handled.
        btnList.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAction != -1) {
                    switch (pendingAction) {
                        // Cases 0 to 4 pass the tile position straight to CameraActivity.launch as
                        // its mode.
                        case 0:
                            CameraActivity.launch(activity, 0);
                            break;
                        case 1:
                            CameraActivity.launch(activity, 1);
                            break;
                        case 2:
                            CameraActivity.launch(activity, 2);
                            break;
                        case 3:
                            CameraActivity.launch(activity, 3);
                            break;
                        case 4:
                            CameraActivity.launch(activity, 4);
                            break;
                        // E.g. img3 leaves pendingAction 5 and articleIndex 2, so the third
                        // entry's title and a1/t3.txt are passed; getlist is built twice, once for
                        // name and once for path, and both reads hit the same entry because the
                        // list contents are fixed.
                        case 5:
                            // articleIndex must be 0 to 5 to index the six articles; at -1 get
                            // throws.
                            ArticleDetailActivity.launch(activity, ZxModel.getlist().get(articleIndex).getName(), ZxModel.getlist().get(articleIndex).getPath());
                            break;
                        default:
                            break;
                    }

                }
            }
        });
    }
}
