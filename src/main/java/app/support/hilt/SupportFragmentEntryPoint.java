/*
 * Lets SupportFragmentBase ask the generated component to inject a SupportFragment.
 */
package app.support.hilt;

import com.zenranex.fenrovio.ui.support.SupportFragment;

public interface SupportFragmentEntryPoint {
    void injectFragment(SupportFragment supportFragment);
}
