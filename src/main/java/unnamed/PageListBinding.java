/*
 * Binds the views of an inflated list page to typed fields, so callers avoid repeated lookups.
 * inflate builds the view tree from a layout, optionally adds it to a parent, and passes it to
 * bind. bind finds each required child by id in a fixed order and casts it to its widget type,
 * wrapping the toolbar child in its own nested binding. If every lookup succeeds, the root view is
 * cast to ConstraintLayout and stored with the children.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PageListBinding implements ViewBinding {
   public final ConstraintLayout rootView;

   public final ConstraintLayout container;

   public final LinearLayout footer;

   public final RecyclerView list;

   public final ToolbarBinding toolbar;

   public final TextView title;

   public final EditText searchInput;

   public PageListBinding(ConstraintLayout rootView, TextView title, RecyclerView list, ToolbarBinding toolbar, EditText searchInput, ConstraintLayout container, LinearLayout footer) {
      this.rootView = rootView;
      this.title = title;
      this.list = list;
      this.toolbar = toolbar;
      this.searchInput = searchInput;
      this.container = container;
      this.footer = footer;
   }

   @NonNull
   public static PageListBinding bind(@NonNull View view) {
      // id is reassigned before each lookup, so when a lookup returns null it still holds the
      // failing id. For example, if title and list exist but toolbar does not, the message below
      // names ResourceIds4.toolbar.
      int id = ResourceIds4.title;
      TextView title = (TextView)ViewBindings.findChildViewById(view, id);
      if (title != null) {
         id = ResourceIds4.list;
         RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
         if (list != null) {
            id = ResourceIds4.toolbar;
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
               ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
               id = ResourceIds4.search_input;
               EditText searchInput = (EditText)ViewBindings.findChildViewById(view, id);
               if (searchInput != null) {
                  id = ResourceIds4.container;
                  ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                  if (container != null) {
                     id = ResourceIds4.footer;
                     LinearLayout footer = (LinearLayout)ViewBindings.findChildViewById(view, id);
                     if (footer != null) {
                        // Casting the root means bind needs a ConstraintLayout root; any other
                        // root type raises ClassCastException.
                        return new PageListBinding((ConstraintLayout)view, title, list, toolbar, searchInput, container, footer);
                     }
                  }
               }
            }
         }
      }

      // Reached only when some lookup returned null; the text joins this prefix with the full
      // resource name of the missing id.
      String message = "Missing required view with ID: ";
      Resources resources = view.getResources();
      String resourceName = resources.getResourceName(id);
      ErrorReporter.report(message.concat(resourceName));
      return null;
   }

   @NonNull
   public static PageListBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the layout's root layout parameters are not resolved and the view stays
      // unattached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static PageListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false returns the layout root itself, not the parent, so bind
      // always receives the page's own root.
      View view = inflater.inflate(LayoutIds.page_list, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
