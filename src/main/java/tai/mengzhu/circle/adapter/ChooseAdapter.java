/*
 * Binds each String in the list as the text of R.id.name in an item_choose row and sets no other
 * view state, so rows show exactly the list's strings.
 */
package tai.mengzhu.circle.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dgrtyj.ndfet.msdwrt.R;

public class ChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ChooseAdapter() {
        super(R.layout.item_choose);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.name, item);
    }
}
