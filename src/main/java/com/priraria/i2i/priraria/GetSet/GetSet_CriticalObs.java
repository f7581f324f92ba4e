package com.priraria.i2i.priraria.GetSet;

/**
 * One critical observation of the synced list and whether the user checked it.
 */
public class GetSet_CriticalObs {
    private String CriticalObs;
    private boolean Boolean_ischecked;

    public String getCriticalObs() {
        return CriticalObs;
    }

    public void setCriticalObs(String CriticalObs) {
        this.CriticalObs = CriticalObs;
    }

    public boolean getBoolean_ischecked() {
        return Boolean_ischecked;
    }

    public void setBoolean_ischecked(boolean Boolean_ischecked) {
        this.Boolean_ischecked = Boolean_ischecked;
    }
}
