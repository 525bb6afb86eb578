/*
 * Maps Android layout resource ids and view tags to the matching data-binding classes for the
 * app's 21 layouts. When asked for a binding, it turns the resource id into a private index with a
 * sparse table, switches on that index, checks that the root view's tag names the same layout, and
 * builds the binding class for it. Two nested lookup tables serve the reverse questions: which
 * layout a tag string names, and which property name a numeric binding id stands for. The nested
 * tables are static, so each is filled the first time its method is called.
 */
package com.calteto.lyc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calteto.lyc.databinding.BookConvenzioneBindingImpl;
import com.calteto.lyc.databinding.BookTicketBindingImpl;
import com.calteto.lyc.databinding.CategoriaConvenzioneItemBindingImpl;
import com.calteto.lyc.databinding.CategoriaFilterItemBindingImpl;
import com.calteto.lyc.databinding.ConvenzioniDetailBindingImpl;
import com.calteto.lyc.databinding.ConvenzioniItemBindingImpl;
import com.calteto.lyc.databinding.CouponDetailBindingImpl;
import com.calteto.lyc.databinding.CouponItemBindingImpl;
import com.calteto.lyc.databinding.CouponPrenotatoItemBindingImpl;
import com.calteto.lyc.databinding.EventItemBindingImpl;
import com.calteto.lyc.databinding.EventiDetailBindingImpl;
import com.calteto.lyc.databinding.EycaCardBindingImpl;
import com.calteto.lyc.databinding.EycaDetailBindingImpl;
import com.calteto.lyc.databinding.FileListItemBindingImpl;
import com.calteto.lyc.databinding.LinkListItemBindingImpl;
import com.calteto.lyc.databinding.NewsDetailBindingImpl;
import com.calteto.lyc.databinding.NewsItemBindingImpl;
import com.calteto.lyc.databinding.NewsItemlistBindingImpl;
import com.calteto.lyc.databinding.NotificaItemBindingImpl;
import com.calteto.lyc.databinding.ProfiloFragmentBindingImpl;
import com.calteto.lyc.databinding.TicketCardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each tag this mapper accepts has the form "layout/<name>_0", and the number after the layout
 * name must be 0. A binding class is only built when the view's tag names the same layout as the
 * resource id that was passed in.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private indexes run from 1 to 21 with no gaps. Because none of them is 0, the default
   * value the sparse table returns for a missing key can serve as a "not ours" marker.
   */
  private static final int LAYOUT_BOOKCONVENZIONE = 1;

  private static final int LAYOUT_BOOKTICKET = 2;

  private static final int LAYOUT_CATEGORIACONVENZIONEITEM = 3;

  private static final int LAYOUT_CATEGORIAFILTERITEM = 4;

  private static final int LAYOUT_CONVENZIONIDETAIL = 5;

  private static final int LAYOUT_CONVENZIONIITEM = 6;

  private static final int LAYOUT_COUPONDETAIL = 7;

  private static final int LAYOUT_COUPONITEM = 8;

  private static final int LAYOUT_COUPONPRENOTATOITEM = 9;

  private static final int LAYOUT_EVENTITEM = 10;

  private static final int LAYOUT_EVENTIDETAIL = 11;

  private static final int LAYOUT_EYCACARD = 12;

  private static final int LAYOUT_EYCADETAIL = 13;

  private static final int LAYOUT_FILELISTITEM = 14;

  private static final int LAYOUT_LINKLISTITEM = 15;

  private static final int LAYOUT_NEWSDETAIL = 16;

  private static final int LAYOUT_NEWSITEM = 17;

  private static final int LAYOUT_NEWSITEMLIST = 18;

  private static final int LAYOUT_NOTIFICAITEM = 19;

  private static final int LAYOUT_PROFILOFRAGMENT = 20;

  private static final int LAYOUT_TICKETCARD = 21;

  /**
   * Maps R.layout ids, which are large and scattered, to the small indexes above, so getDataBinder
   * can switch on a dense range. It is sized for exactly the 21 entries added below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each put links one resource id to its index. A layout missing from this block gets no
    // binding here even if it has a case in the switch, because the lookup would return 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_convenzione, LAYOUT_BOOKCONVENZIONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.book_ticket, LAYOUT_BOOKTICKET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.categoria_convenzione_item, LAYOUT_CATEGORIACONVENZIONEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.categoria_filter_item, LAYOUT_CATEGORIAFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.convenzioni_detail, LAYOUT_CONVENZIONIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.convenzioni_item, LAYOUT_CONVENZIONIITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_detail, LAYOUT_COUPONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_item, LAYOUT_COUPONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coupon_prenotato_item, LAYOUT_COUPONPRENOTATOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.event_item, LAYOUT_EVENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eventi_detail, LAYOUT_EVENTIDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eyca_card, LAYOUT_EYCACARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.eyca_detail, LAYOUT_EYCADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_list_item, LAYOUT_FILELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.link_list_item, LAYOUT_LINKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_detail, LAYOUT_NEWSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_item, LAYOUT_NEWSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.news_itemlist, LAYOUT_NEWSITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notifica_item, LAYOUT_NOTIFICAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profilo_fragment, LAYOUT_PROFILOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ticket_card, LAYOUT_TICKETCARD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key. For example, a layout id not added above
    // yields 0, and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // The tag check below only applies to layouts this mapper knows. Unknown ids skip it entirely,
    // so an untagged view from another module does not throw here.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to a binding, so this is a
      // hard failure rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The 21 cases follow the same pattern: compare the tag with the one expected string for
      // that layout, return a new binding built from the component and view, or throw. Because
      // String.equals is called on the literal, a non-String tag simply fails the match.
      switch(localizedLayoutId) {
        case  LAYOUT_BOOKCONVENZIONE: {
          // Worked case: if R.layout.book_convenzione is passed and the view's tag is
          // "layout/book_convenzione_0", index 1 is found and a BookConvenzioneBindingImpl is
          // returned. A tag such as "layout/book_ticket_0" reaches the throw below instead.
          if ("layout/book_convenzione_0".equals(tag)) {
            return new BookConvenzioneBindingImpl(component, view);
          }
          // The message includes the tag that was received, so a mismatch between layout id and
          // view tag shows up in the exception text.
          throw new IllegalArgumentException("The tag for book_convenzione is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKTICKET: {
          if ("layout/book_ticket_0".equals(tag)) {
            return new BookTicketBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for book_ticket is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORIACONVENZIONEITEM: {
          if ("layout/categoria_convenzione_item_0".equals(tag)) {
            return new CategoriaConvenzioneItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for categoria_convenzione_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CATEGORIAFILTERITEM: {
          if ("layout/categoria_filter_item_0".equals(tag)) {
            return new CategoriaFilterItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for categoria_filter_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVENZIONIDETAIL: {
          if ("layout/convenzioni_detail_0".equals(tag)) {
            return new ConvenzioniDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for convenzioni_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVENZIONIITEM: {
          if ("layout/convenzioni_item_0".equals(tag)) {
            return new ConvenzioniItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for convenzioni_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONDETAIL: {
          if ("layout/coupon_detail_0".equals(tag)) {
            return new CouponDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONITEM: {
          if ("layout/coupon_item_0".equals(tag)) {
            return new CouponItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COUPONPRENOTATOITEM: {
          if ("layout/coupon_prenotato_item_0".equals(tag)) {
            return new CouponPrenotatoItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coupon_prenotato_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTITEM: {
          if ("layout/event_item_0".equals(tag)) {
            return new EventItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for event_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EVENTIDETAIL: {
          if ("layout/eventi_detail_0".equals(tag)) {
            return new EventiDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eventi_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_EYCACARD: {
          if ("layout/eyca_card_0".equals(tag)) {
            return new EycaCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eyca_card is invalid. Received: " + tag);
        }
        case  LAYOUT_EYCADETAIL: {
          if ("layout/eyca_detail_0".equals(tag)) {
            return new EycaDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for eyca_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FILELISTITEM: {
          if ("layout/file_list_item_0".equals(tag)) {
            return new FileListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for file_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LINKLISTITEM: {
          if ("layout/link_list_item_0".equals(tag)) {
            return new LinkListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for link_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSDETAIL: {
          if ("layout/news_detail_0".equals(tag)) {
            return new NewsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_detail is invalid. Received: " + tag);
        }
        // Worked case: R.layout.news_item gives index 17, and a view tagged "layout/news_item_0"
        // produces a NewsItemBindingImpl. Note that news_item and news_itemlist have separate tags
        // and separate cases.
        case  LAYOUT_NEWSITEM: {
          if ("layout/news_item_0".equals(tag)) {
            return new NewsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWSITEMLIST: {
          if ("layout/news_itemlist_0".equals(tag)) {
            return new NewsItemlistBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for news_itemlist is invalid. Received: " + tag);
        }
        case  LAYOUT_NOTIFICAITEM: {
          if ("layout/notifica_item_0".equals(tag)) {
            return new NotificaItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for notifica_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PROFILOFRAGMENT: {
          if ("layout/profilo_fragment_0".equals(tag)) {
            return new ProfiloFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for profilo_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TICKETCARD: {
          if ("layout/ticket_card_0".equals(tag)) {
            return new TicketCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ticket_card is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table. Every known id either returns a binding
    // or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-id lookup as the single-view overload, so an unknown id again yields
    // 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. For a known layout it must be present, otherwise
      // this throws; when it is present, the method continues to the null below.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout in the table has a multi-view case, so this overload returns null whenever it does
    // not throw.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // The null check keeps null out of the lookup and makes the result match the unknown-tag case.
    if (tag == null) {
      return 0;
    }
    // This is the first use of InnerLayoutIdLookup, so its static table is built on that first
    // call.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check on the boxed value is needed because HashMap.get returns null for a missing
    // tag. Unboxing that null would throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the id-to-name table. Because it is a nested static class, its initializer runs
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Ten entries with keys 0 to 9. The capacity given here matches that count.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(10);

    static {
      // Id 0 is named "_all". The other nine ids are each named after a bound property used by the
      // layouts.
      sKeys.put(0, "_all");
      sKeys.put(1, "categoria");
      sKeys.put(2, "convenzione");
      sKeys.put(3, "coupon");
      sKeys.put(4, "evento");
      sKeys.put(5, "link");
      sKeys.put(6, "materiale");
      sKeys.put(7, "news");
      sKeys.put(8, "notification");
      sKeys.put(9, "profilo");
    }
  }

  /**
   * Holder for the tag-to-layout table, the inverse of the tag strings checked in getDataBinder.
   * It is built when getLayoutId first reads it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are full tag strings and values are R.layout ids. Each layout appears once, so the map
     * ends up holding 21 entries.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // These tag strings must stay identical to the literals in getDataBinder. If one changes in
      // only one place, the tag would resolve here but fail the equals check there, or the other
      // way round.
      sKeys.put("layout/book_convenzione_0", R.layout.book_convenzione);
      sKeys.put("layout/book_ticket_0", R.layout.book_ticket);
      sKeys.put("layout/categoria_convenzione_item_0", R.layout.categoria_convenzione_item);
      sKeys.put("layout/categoria_filter_item_0", R.layout.categoria_filter_item);
      sKeys.put("layout/convenzioni_detail_0", R.layout.convenzioni_detail);
      sKeys.put("layout/convenzioni_item_0", R.layout.convenzioni_item);
      sKeys.put("layout/coupon_detail_0", R.layout.coupon_detail);
      sKeys.put("layout/coupon_item_0", R.layout.coupon_item);
      sKeys.put("layout/coupon_prenotato_item_0", R.layout.coupon_prenotato_item);
      sKeys.put("layout/event_item_0", R.layout.event_item);
      sKeys.put("layout/eventi_detail_0", R.layout.eventi_detail);
      sKeys.put("layout/eyca_card_0", R.layout.eyca_card);
      sKeys.put("layout/eyca_detail_0", R.layout.eyca_detail);
      sKeys.put("layout/file_list_item_0", R.layout.file_list_item);
      sKeys.put("layout/link_list_item_0", R.layout.link_list_item);
      sKeys.put("layout/news_detail_0", R.layout.news_detail);
      sKeys.put("layout/news_item_0", R.layout.news_item);
      sKeys.put("layout/news_itemlist_0", R.layout.news_itemlist);
      sKeys.put("layout/notifica_item_0", R.layout.notifica_item);
      sKeys.put("layout/profilo_fragment_0", R.layout.profilo_fragment);
      sKeys.put("layout/ticket_card_0", R.layout.ticket_card);
    }
  }
}
