/*
 * Holds one detection tile for CheckAdapter: an icon resource, a label and a display type, plus a
 * factory for the default tiles. The type is mutable so SheXiangTouFragment can change a tile's
 * mark after a result event.
 */
package tai.mengzhu.circle.entity;

import com.dgrtyj.ndfet.msdwrt.R;

import java.util.ArrayList;

public class SmModel {
    private String name;
    private int icon;
    private int type=0;//0初始状态 1显示关闭图标 2显示勾选图标

    public SmModel(int icon, String name,int type) {
        this.icon = icon;
        this.name = name;
        this.type=type;
    }

    /**
     * Builds a new list of five tiles, all at type 0, on each call; their positions 0 to 4 are the
     * values SheXiangTouFragment passes to CameraActivity.launch.
     */
    public static ArrayList<SmModel> getlist(){
        ArrayList<SmModel> list=new ArrayList<>();
        list.add(new SmModel(R.mipmap.img01,"挂饰",0));
        list.add(new SmModel(R.mipmap.img02,"电视机",0));
        list.add(new SmModel(R.mipmap.img03,"插座排插",0));
        list.add(new SmModel(R.mipmap.img04,"淋浴头",0));
        list.add(new SmModel(R.mipmap.img05,"感烟器",0));
        return list;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }
}
