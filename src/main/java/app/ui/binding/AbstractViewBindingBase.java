/*
 * Empty abstract ViewBinding base; concrete subclasses provide getRoot() on their own.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;

public abstract class AbstractViewBindingBase implements ViewBinding {
}
