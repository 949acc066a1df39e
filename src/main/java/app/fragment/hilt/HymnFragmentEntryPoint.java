/*
 * Lets HymnFragmentBase ask the generated component to inject a HymnDetailFragment.
 */
package app.fragment.hilt;

public interface HymnFragmentEntryPoint {
    void injectFragment(HymnDetailFragment hymnDetailFragment);
}
