package com.pelmevex.android.base.model;

import java.io.Serializable;
import java.util.List;

/**
 * The app's configuration: its style and its modules, in the order of the configuration file.
 */
public class AutogenConfigModel implements Serializable {

    private static final long serialVersionUID = 1L;

    private int style;

    /**
     * Never null after parsing, but it may be empty. LaunchActivity opens index 0, so at least one
     * module is required.
     */
    private List<AutogenModuleModel> moduleList;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public List<AutogenModuleModel> getModuleList() {
        return moduleList;
    }

    public void setModuleList(List<AutogenModuleModel> moduleList) {
        this.moduleList = moduleList;
    }
}
