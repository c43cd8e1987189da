/*
 * Declares an empty final subclass of BaseViewModel that adds no members.
 */
package app.contentpage2;

import app.ui.fragment.BaseViewModel;

public final class ContentPageContainerFragmentDirections extends BaseViewModel {
}
