/* Stand-in for SpringView (not served by any registry): base of a pull-up footer; subclasses give the view and react to the drag. */
package com.liaoinstan.springview.container;

import com.liaoinstan.springview.widget.SpringView;

public abstract class BaseFooter implements SpringView.DragHander {
}
