/*
 * Pairs an article title with a relative text path, and getlist supplies the fixed six-article
 * list that SheXiangTouFragment opens by index.
 */
package tai.mengzhu.circle.entity;

import java.util.ArrayList;

public class ZxModel {

    private String name;
    private String path;

    public ZxModel(String name,String path) {
        this.name = name;
        this.path=path;
    }

    /**
     * Creates a fresh list on each call, ordered so index 0 pairs with a1/t1.txt through index 5
     * with a1/t6.txt; callers read name and path by the same index, so reordering entries changes
     * which article each button opens.
     */
    public static ArrayList<ZxModel> getlist(){
        ArrayList<ZxModel> list=new ArrayList<>();
        list.add(new ZxModel("谁在隐秘的角落里窥探？如何防范“无孔不入”的摄像头？","a1/t1.txt"));
        list.add(new ZxModel("如何防范隐蔽的摄像头？","a1/t2.txt"));
        list.add(new ZxModel("教你们几招，入住酒店如何防止被偷拍！","a1/t3.txt"));
        list.add(new ZxModel("酒店针孔摄像头真的存在吗？如何防止被偷拍？教你几招","a1/t4.txt"));
        list.add(new ZxModel("住宾馆的时候怎么排查针孔摄像头，3个方法告诉你","a1/t5.txt"));
        list.add(new ZxModel("入住酒店怎么防范被偷拍？注意这六样东西是关键！","a1/t6.txt"));
        return list;
    }
    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
