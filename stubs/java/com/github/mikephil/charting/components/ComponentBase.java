// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting.components.ComponentBase): a part of a chart that
// can be switched off.
package com.github.mikephil.charting.components;

public class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
