/*
 * Carries a tile position and a flag to SheXiangTouFragment.onCheckResult, which gives that tile
 * the check mark when issure is true, else the close mark.
 */
package tai.mengzhu.circle.entity;

public class NumEvevt {
    private int position=-1;
    private boolean issure=false;

   public NumEvevt(int position, boolean issure) {
        this.position = position;
        this.issure = issure;
    }

    public int getPosition() {
        return position;
    }

    public boolean isIssure() {
        return issure;
    }

    public void setIssure(boolean issure) {
        this.issure = issure;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
