// Stand-in for the hybrid-app engine (not served by any registry): a _sync method's value.
package com.uzmap.pkg.uzcore.uzmodule;

public class ModuleResult {
    private final boolean value;

    public ModuleResult(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
