/*
 * Maps between layout ids, root tags and bindings for fourteen data-binding layouts, and the
 * data-binding runtime consults it when it binds one of them. getDataBinder turns a layout id and
 * its root view into the matching generated BindingImpl after checking the tag. getLayoutId goes
 * the other way, from a tag to its layout id. convertBrIdToString names the variable ids, and
 * collectDependencies adds the base adapters' mapper from the data-binding library, so layouts
 * known to that mapper can be resolved too.
 */
package com.calvotor.mage2;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import com.calvotor.mage2.databinding.FragmentNoticeDetailBindingImpl;
import com.calvotor.mage2.databinding.ItemLoginBonusGiftPointBindingImpl;
import com.calvotor.mage2.databinding.ItemLoginBonusGiftPointSmallBindingImpl;
import com.calvotor.mage2.databinding.ItemLoginBonusGiftTicketBindingImpl;
import com.calvotor.mage2.databinding.ItemLoginBonusGiftTicketSmallBindingImpl;
import com.calvotor.mage2.databinding.MyPageTopPointLayoutBindingImpl;
import com.calvotor.mage2.databinding.MyPageTopRecommendTitleListBindingImpl;
import com.calvotor.mage2.databinding.NoticeListItemForTitleDetailBindingImpl;
import com.calvotor.mage2.databinding.TitleDetailTicketContentsBindingImpl;
import com.calvotor.mage2.databinding.TopBlockHeaderBindingImpl;
import com.calvotor.mage2.databinding.TopBonusEpisodeBindingImpl;
import com.calvotor.mage2.databinding.TopEventBindingImpl;
import com.calvotor.mage2.databinding.TopNoticeBarBindingImpl;
import com.calvotor.mage2.databinding.TopTodayTitleBindingImpl;

/**
 * Creates the binding of each data-binding layout from its inflated root, as the Android build
 * generates it: the layout id picks the class, and the root's tag ("layout/NAME_0", which the
 * layout sets) must match it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Dispatches on the layout id first and checks the tag only inside the matching branch. A known
   * layout whose root has the wrong tag therefore throws instead of getting another layout's
   * binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The tag is checked before the id is matched. So even for a layout id this mapper does not
    // know, a root with no tag throws instead of returning null.
    Object tag = view.getTag();
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Example: a top_event root carries the tag "layout/top_event_0". The id selects the top_event
    // branch, the tag equals the expected string, and a TopEventBindingImpl is built on that root.
    if (layoutId == R.layout.fragment_notice_detail) {
      if ("layout/fragment_notice_detail_0".equals(tag)) {
        return new FragmentNoticeDetailBindingImpl(component, view);
      }
      // Any tag other than the expected one, including another layout's tag, throws and reports
      // the tag that arrived. A root and a layout id that disagree are never bound.
      throw new IllegalArgumentException("The tag for fragment_notice_detail is invalid. Received: " + tag);
    } else if (layoutId == R.layout.item_login_bonus_gift_point) {
      if ("layout/item_login_bonus_gift_point_0".equals(tag)) {
        return new ItemLoginBonusGiftPointBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_login_bonus_gift_point is invalid. Received: " + tag);
    } else if (layoutId == R.layout.item_login_bonus_gift_point_small) {
      if ("layout/item_login_bonus_gift_point_small_0".equals(tag)) {
        return new ItemLoginBonusGiftPointSmallBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_login_bonus_gift_point_small is invalid. Received: " + tag);
    } else if (layoutId == R.layout.item_login_bonus_gift_ticket) {
      if ("layout/item_login_bonus_gift_ticket_0".equals(tag)) {
        return new ItemLoginBonusGiftTicketBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_login_bonus_gift_ticket is invalid. Received: " + tag);
    } else if (layoutId == R.layout.item_login_bonus_gift_ticket_small) {
      if ("layout/item_login_bonus_gift_ticket_small_0".equals(tag)) {
        return new ItemLoginBonusGiftTicketSmallBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for item_login_bonus_gift_ticket_small is invalid. Received: " + tag);
    } else if (layoutId == R.layout.my_page_top_point_layout) {
      if ("layout/my_page_top_point_layout_0".equals(tag)) {
        return new MyPageTopPointLayoutBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for my_page_top_point_layout is invalid. Received: " + tag);
    } else if (layoutId == R.layout.my_page_top_recommend_title_list) {
      if ("layout/my_page_top_recommend_title_list_0".equals(tag)) {
        return new MyPageTopRecommendTitleListBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for my_page_top_recommend_title_list is invalid. Received: " + tag);
    } else if (layoutId == R.layout.notice_list_item_for_title_detail) {
      if ("layout/notice_list_item_for_title_detail_0".equals(tag)) {
        return new NoticeListItemForTitleDetailBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for notice_list_item_for_title_detail is invalid. Received: " + tag);
    } else if (layoutId == R.layout.title_detail_ticket_contents) {
      if ("layout/title_detail_ticket_contents_0".equals(tag)) {
        return new TitleDetailTicketContentsBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for title_detail_ticket_contents is invalid. Received: " + tag);
    } else if (layoutId == R.layout.top_block_header) {
      if ("layout/top_block_header_0".equals(tag)) {
        return new TopBlockHeaderBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for top_block_header is invalid. Received: " + tag);
    } else if (layoutId == R.layout.top_bonus_episode) {
      if ("layout/top_bonus_episode_0".equals(tag)) {
        return new TopBonusEpisodeBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for top_bonus_episode is invalid. Received: " + tag);
    } else if (layoutId == R.layout.top_event) {
      if ("layout/top_event_0".equals(tag)) {
        return new TopEventBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for top_event is invalid. Received: " + tag);
    } else if (layoutId == R.layout.top_notice_bar) {
      if ("layout/top_notice_bar_0".equals(tag)) {
        return new TopNoticeBarBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for top_notice_bar is invalid. Received: " + tag);
    } else if (layoutId == R.layout.top_today_title) {
      if ("layout/top_today_title_0".equals(tag)) {
        return new TopTodayTitleBindingImpl(component, view);
      }
      throw new IllegalArgumentException("The tag for top_today_title is invalid. Received: " + tag);
    }
    // An id that is none of these layouts gives null, which leaves the lookup to other mappers
    // such as the dependency added in collectDependencies.
    return null;
  }

  /**
   * Returns null whatever the views or id, so this mapper never binds a layout from several root
   * views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No data-binding layout has a merge root.
    return null;
  }

  /**
   * The reverse of getDataBinder's tag check: the tag on a layout's root maps back to that
   * layout's id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, as an unknown tag does. Since 0 is never a valid resource id, it marks
    // no match.
    if (tag == null) {
      return 0;
    }
    // A switch on a String compares by equals, so the tag must match exactly, including case and
    // the _0 suffix.
    switch (tag) {
      case "layout/fragment_notice_detail_0":
        return R.layout.fragment_notice_detail;
      case "layout/item_login_bonus_gift_point_0":
        return R.layout.item_login_bonus_gift_point;
      case "layout/item_login_bonus_gift_point_small_0":
        return R.layout.item_login_bonus_gift_point_small;
      case "layout/item_login_bonus_gift_ticket_0":
        return R.layout.item_login_bonus_gift_ticket;
      case "layout/item_login_bonus_gift_ticket_small_0":
        return R.layout.item_login_bonus_gift_ticket_small;
      case "layout/my_page_top_point_layout_0":
        return R.layout.my_page_top_point_layout;
      case "layout/my_page_top_recommend_title_list_0":
        return R.layout.my_page_top_recommend_title_list;
      case "layout/notice_list_item_for_title_detail_0":
        return R.layout.notice_list_item_for_title_detail;
      case "layout/title_detail_ticket_contents_0":
        return R.layout.title_detail_ticket_contents;
      case "layout/top_block_header_0":
        return R.layout.top_block_header;
      case "layout/top_bonus_episode_0":
        return R.layout.top_bonus_episode;
      case "layout/top_event_0":
        return R.layout.top_event;
      case "layout/top_notice_bar_0":
        return R.layout.top_notice_bar;
      case "layout/top_today_title_0":
        return R.layout.top_today_title;
      // Tags of any other layout, including layouts handled by the base adapters' mapper, end up
      // here and give 0.
      default:
        return 0;
    }
  }

  /** Names of the variable ids that the bindings' setVariable takes. */
  @Override
  public String convertBrIdToString(int localId) {
    // Id 0, named _all, is the id data binding uses for all variables at once. Ids 1 to 3 name the
    // variables that the bindings' setVariable accepts.
    switch (localId) {
      case 0:
        return "_all";
      case 1:
        return "isShadowInvisible";
      case 2:
        return "param";
      case 3:
        return "viewModel";
      // An id above 3, or a negative one, has no name and gives null.
      default:
        return null;
    }
  }

  /**
   * Each call builds a new one-entry list holding the data-binding library's base adapters mapper,
   * which the runtime then consults alongside this one.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
