/*
 * Turns an inflated layout's root view into its generated binding object, and a root tag back into
 * a layout resource id. A static SparseIntArray maps each R.layout id to a local code from 1 to
 * 24. getDataBinder looks that code up, then picks the binding class by the root view's tag, which
 * separates the default "layout/" variants from the "layout-land/" variants of activity_main,
 * activity_side_menu and home_with_video_fragment. getLayoutId goes the other way: it reads the
 * R.layout field named in the tag and accepts only ids in the same table. convertBrIdToString
 * names binding variables by id, and collectDependencies adds the library's base-adapters mapper.
 */
package com.garbeno.abssstations;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityMainBinding;
import databinding.ActivityMainLandBinding;
import databinding.ActivitySideMenuBinding;
import databinding.ActivitySideMenuLandBinding;
import databinding.ActivitySingleMainBinding;
import databinding.FragmentSendEmailFieldsBinding;
import databinding.FragmentStationsBinding;
import databinding.FragmentVideoMainBinding;
import databinding.HomeBoliviaFragmentBinding;
import databinding.HomeDacastVideoFragmentBinding;
import databinding.HomeFragmentBinding;
import databinding.HomeSingleFragmentBinding;
import databinding.HomeWithVideoFragmentBinding;
import databinding.HomeWithVideoFragmentLandBinding;
import app.databinding.InfoContactBindingImpl;
import app.databinding.InfoFragmentBinding;
import app.databinding.InfoImageBinding;
import app.databinding.InfoTextBindingImpl;
import app.databinding.InputFieldBinding;
import app.databinding.MoreFragmentBinding;
import app.databinding.MoreItemBinding;
import app.databinding.SideMenuItemBinding;
import databinding.StationRowBinding;
import databinding.TopBarLabelsBinding;
import databinding.TopBarLeftViewBinding;
import databinding.TopBarRightViewBinding;
import databinding.TopBarWithMenuViewBinding;

import com.garbeno.peruredaleluya.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes begin at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can only
   * mean a layout this mapper does not know; the codes need not follow R.layout values, only stay
   * distinct and match the switch cases.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSIDEMENU = 2;

  private static final int LAYOUT_ACTIVITYSINGLEMAIN = 3;

  private static final int LAYOUT_EMAILFIELD = 4;

  private static final int LAYOUT_FRAGMENTINFO = 5;

  private static final int LAYOUT_FRAGMENTMORE = 6;

  private static final int LAYOUT_FRAGMENTSENDEMAILFIELDS = 7;

  private static final int LAYOUT_FRAGMENTSTATIONS = 8;

  private static final int LAYOUT_FRAGMENTVIDEOMAIN = 9;

  private static final int LAYOUT_HOMEBOLIVIAFRAGMENT = 10;

  private static final int LAYOUT_HOMEDACASTVIDEOFRAGMENT = 11;

  private static final int LAYOUT_HOMEFRAGMENT = 12;

  private static final int LAYOUT_HOMESINGLEFRAGMENT = 13;

  private static final int LAYOUT_HOMEWITHVIDEOFRAGMENT = 14;

  private static final int LAYOUT_INFOTEXTVIEW = 15;

  private static final int LAYOUT_ITEMINFOCONTACT = 16;

  private static final int LAYOUT_ITEMINFOIMAGE = 17;

  private static final int LAYOUT_ITEMMORE = 18;

  private static final int LAYOUT_SIDEMENUITEM = 19;

  private static final int LAYOUT_STATIONROW = 20;

  private static final int LAYOUT_TOPBARLABELS = 21;

  private static final int LAYOUT_TOPBARLEFTVIEW = 22;

  private static final int LAYOUT_TOPBARRIGHTVIEW = 23;

  private static final int LAYOUT_TOPBARWITHMENUVIEW = 24;

  /**
   * Sized for the 24 entries the static block adds; adding a layout means a new constant, a put
   * here and a switch case in getDataBinder.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Keys are R.layout resource ids and values are local codes; getDataBinder and getLayoutId
    // both test the looked-up value for being above 0, so every layout they should accept must be
    // put here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_side_menu, LAYOUT_ACTIVITYSIDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_single_main, LAYOUT_ACTIVITYSINGLEMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.email_field, LAYOUT_EMAILFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_info, LAYOUT_FRAGMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_send_email_fields, LAYOUT_FRAGMENTSENDEMAILFIELDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stations, LAYOUT_FRAGMENTSTATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_video_main, LAYOUT_FRAGMENTVIDEOMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bolivia_fragment, LAYOUT_HOMEBOLIVIAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_dacast_video_fragment, LAYOUT_HOMEDACASTVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_single_fragment, LAYOUT_HOMESINGLEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_with_video_fragment, LAYOUT_HOMEWITHVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_text_view, LAYOUT_INFOTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_contact, LAYOUT_ITEMINFOCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_info_image, LAYOUT_ITEMINFOIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more, LAYOUT_ITEMMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_menu_item, LAYOUT_SIDEMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.station_row, LAYOUT_STATIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_bar_labels, LAYOUT_TOPBARLABELS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_bar_left_view, LAYOUT_TOPBARLEFTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_bar_right_view, LAYOUT_TOPBARRIGHTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.top_bar_with_menu_view, LAYOUT_TOPBARWITHMENUVIEW);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Exactly one dependency, the androidx base-adapters mapper, in a list sized for that one
    // entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns the binding for a single root view. It returns null for an unmapped layout id, and
   * throws when the layout is mapped but the view's tag is missing or names no known variant.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, skips the whole block and ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be mapped, so views of other layouts may
      // lack a tag without error; the tag has the form folder/name_index, for example
      // layout/station_row_0.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with its exact expected strings; for activity_main,
      // layout-land/activity_main_0 selects ActivityMainLandBinding and layout/activity_main_0
      // selects ActivityMainBinding, so the two orientations get separate binding classes.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBinding(component, view);
          }
          if ("layout-land/activity_main_0".equals(tag)) {
            return new ActivityMainLandBinding(component, view);
          }
          // A mapped layout whose tag matches neither variant, such as layout/activity_main_1,
          // throws here instead of falling through to the next case or to null.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIDEMENU: {
          if ("layout/activity_side_menu_0".equals(tag)) {
            return new ActivitySideMenuBinding(component, view);
          }
          if ("layout-land/activity_side_menu_0".equals(tag)) {
            return new ActivitySideMenuLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_side_menu is invalid. Received: " + tag);
        }
        // This and the later single-variant layouts accept only the default-folder tag, so a
        // layout-land tag on any of them reaches the throw.
        case  LAYOUT_ACTIVITYSINGLEMAIN: {
          if ("layout/activity_single_main_0".equals(tag)) {
            return new ActivitySingleMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_main is invalid. Received: " + tag);
        }
        case  LAYOUT_EMAILFIELD: {
          if ("layout/email_field_0".equals(tag)) {
            // The email_field layout is bound by InputFieldBinding; the class name does not follow
            // the layout name here, nor for info_text_view and item_info_contact below, which use
            // Impl classes.
            return new InputFieldBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for email_field is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINFO: {
          if ("layout/fragment_info_0".equals(tag)) {
            return new InfoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if ("layout/fragment_more_0".equals(tag)) {
            return new MoreFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDEMAILFIELDS: {
          if ("layout/fragment_send_email_fields_0".equals(tag)) {
            return new FragmentSendEmailFieldsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_email_fields is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTATIONS: {
          if ("layout/fragment_stations_0".equals(tag)) {
            return new FragmentStationsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stations is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIDEOMAIN: {
          if ("layout/fragment_video_main_0".equals(tag)) {
            return new FragmentVideoMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_video_main is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBOLIVIAFRAGMENT: {
          if ("layout/home_bolivia_fragment_0".equals(tag)) {
            return new HomeBoliviaFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_bolivia_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEDACASTVIDEOFRAGMENT: {
          if ("layout/home_dacast_video_fragment_0".equals(tag)) {
            return new HomeDacastVideoFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_dacast_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESINGLEFRAGMENT: {
          if ("layout/home_single_fragment_0".equals(tag)) {
            return new HomeSingleFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_single_fragment is invalid. Received: " + tag);
        }
        // Like activity_main and activity_side_menu, this layout has a landscape variant, tested
        // second.
        case  LAYOUT_HOMEWITHVIDEOFRAGMENT: {
          if ("layout/home_with_video_fragment_0".equals(tag)) {
            return new HomeWithVideoFragmentBinding(component, view);
          }
          if ("layout-land/home_with_video_fragment_0".equals(tag)) {
            return new HomeWithVideoFragmentLandBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for home_with_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INFOTEXTVIEW: {
          if ("layout/info_text_view_0".equals(tag)) {
            return new InfoTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for info_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFOCONTACT: {
          if ("layout/item_info_contact_0".equals(tag)) {
            return new InfoContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFOIMAGE: {
          if ("layout/item_info_image_0".equals(tag)) {
            return new InfoImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_info_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMORE: {
          if ("layout/item_more_0".equals(tag)) {
            return new MoreItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_more is invalid. Received: " + tag);
        }
        case  LAYOUT_SIDEMENUITEM: {
          if ("layout/side_menu_item_0".equals(tag)) {
            return new SideMenuItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for side_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_STATIONROW: {
          if ("layout/station_row_0".equals(tag)) {
            return new StationRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for station_row is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBARLABELS: {
          if ("layout/top_bar_labels_0".equals(tag)) {
            return new TopBarLabelsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_labels is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBARLEFTVIEW: {
          if ("layout/top_bar_left_view_0".equals(tag)) {
            return new TopBarLeftViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_left_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBARRIGHTVIEW: {
          if ("layout/top_bar_right_view_0".equals(tag)) {
            return new TopBarRightViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_right_view is invalid. Received: " + tag);
        }
        case  LAYOUT_TOPBARWITHMENUVIEW: {
          if ("layout/top_bar_with_menu_view_0".equals(tag)) {
            return new TopBarWithMenuViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for top_bar_with_menu_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for an unmapped id, since every mapped case returns or throws; null tells the
    // caller this mapper has no binding for the layout.
    return null;
  }

  /**
   * The layout a root tag such as "layout-land/activity_main_0" names, or 0 for a tag of no mapped
   * layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects tags that are null, do not start with layout, lack a slash, or have no underscore
    // after the slash; a lastIndexOf of -1 is below any slash index, so layout/main fails the last
    // test.
    if (tag == null || !tag.startsWith("layout") || tag.indexOf('/') < 0 || tag.lastIndexOf('_') < tag.indexOf('/')) {
      return 0;
    }
    // Takes the text between the first slash and the last underscore: for
    // layout-land/activity_main_0 the slash is at 11 and the last underscore at 25, so
    // substring(12, 25) gives activity_main.
    String name = tag.substring(tag.indexOf('/') + 1, tag.lastIndexOf('_'));
    try {
      // Reads the static int field of R.layout with that name; a name with no such field throws
      // NoSuchFieldException, which the catch turns into 0.
      int layoutId = R.layout.class.getField(name).getInt(null);
      // A field that exists but was never put in the table still returns 0, so the only ids
      // returned are layouts that getDataBinder handles.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * Variable names by the ids the bindings use.
   */
  private static final String[] BR_NAMES = {"_all", "backgroundColor", "error", "handler", "image",
      "imageBackgroundColor", null, "listener", null, "navListener", "position", "presenter", "email",
      "topBarListener", "viewModel", "primaryColor", "scrollHandler", "secondaryColor", "sendHandler"};

  /**
   * The index equals the id, so 7 gives listener and 14 gives viewModel; ids 6 and 8 hold null and
   * return null, just as a negative id or one at or past the array length of 19 does.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  /**
   * Returns null for a null or empty array before any element is read; with a mapped layout id, a
   * first view without a tag throws, and every other path returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
