/*
 * Shows PassWord records in mypassword_item rows, writing getZhanghao into tv_zh and getPassword
 * into tv_mm; both values go in as stored, with no masking or formatting.
 */
package tai.mengzhu.circle.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dgrtyj.ndfet.msdwrt.R;

import tai.mengzhu.circle.entity.PassWord;

public class MyPassWordAdapter extends BaseQuickAdapter<PassWord, BaseViewHolder> {



    public MyPassWordAdapter() {
        super(R.layout.mypassword_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PassWord item) {
        helper.setText(R.id.tv_zh, item.getZhanghao());
        helper.setText(R.id.tv_mm, item.getPassword());
    }

}
