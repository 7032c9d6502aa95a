/*
 * Drives a module screen: a carousel of items inside a collapsing app bar, an info panel inflated
 * by module type, a header toast, and a floating button that opens chat. Subclasses pick the type,
 * then pass items. A tapped carousel position flows through selectItem to bindModuleInfo, which
 * fills the panel's text fields, loads a circular image for the item and notifies the optional
 * InfoChangeListener. Images are fetched with a Picasso instance built for the session user id,
 * from a URL formatted with the session's serial number. onOffsetChanged turns the app bar offset
 * into a percentage and, guarded by the expanded flag, swaps the carousel for the panel's round
 * image at 70% collapse and back below it.
 */
package cra.sysdata.com.craapp.ui.activity;

import android.animation.Animator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import bus.annotation.Produce;

import com.google.android.material.appbar.AppBarLayout;
import com.zennevia.cra.widget.model.CheckableItem;
import com.zennevia.cra.widget.model.ToastViewModel;
import com.zennevia.cra.widget.model.VisibilityHolder;
import com.zennevia.cra.widget.model.VisibilityState;
import com.zennevia.cra.widget.utils.BaseModel;
import com.zennevia.cra.widget.utils.BookInfo;
import com.zennevia.cra.widget.utils.CircleTransform;
import com.zennevia.cra.widget.view.SDCarouselItemWidget;
import com.zennevia.cra.widget.view.SDStatusBannerWidget;

import cra.sysdata.com.craapp.AppBootstrap;
import cra.sysdata.com.craapp.analytics.AnalyticsEvents;
import cra.sysdata.com.craapp.databinding.BaseModuleTemplateBinding;
import cra.sysdata.com.craapp.model.FlagAndCount;
import cra.sysdata.com.craapp.model2.AppData;
import cra.sysdata.com.craapp.repository.SessionHolder;
import cra.sysdata.com.craapp.ui.flow.view.PhotoView;
import cra.sysdata.com.craapp.ui.flow.view.PopupDialogFragment;
import cra.sysdata.com.craapp.utils.CircleTransformation;
import cra.sysdata.com.craapp.utils.ImageLoaderFactory;

import it.allianz.mycare.R;

import java.util.List;

/**
 * Header screen whose carousel shrinks away as the app bar collapses, while the selected module's
 * round image takes its place. Subclasses call setModuleType before setting items, because every
 * lookup reads the first child of infoContent.
 */
public abstract class ModuleTemplateActivity extends ImagePickerActivity implements AppBarLayout.OnOffsetChangedListener {

  /**
   * Tracks which side of the 70% threshold the header was last animated to, so each crossing
   * starts its animations once instead of on every offset callback.
   */
  private boolean expanded = true;

  /**
   * Total app bar scroll range in pixels, the divisor for the collapse percentage; zero until a
   * laid-out value has been read.
   */
  private int scrollRange;

  /**
   * Callback for hosts that need the selected item's name and address whenever the carousel
   * selection changes.
   */
  public interface InfoChangeListener {
    void onInfoChanged(String name, String address);
  }

  /**
   * Optional; bindModuleInfo skips the callback while this is null.
   */
  private InfoChangeListener infoListener;

  /**
   * 0 selects the person panel, 1 the pet panel and 2 the home panel; any other value inflates
   * nothing and every type-specific branch is skipped.
   */
  private int moduleType;

  /**
   * Null or empty lists are ignored; a non-empty list is indexed directly, so the carousel must
   * report a position within its bounds.
   */
  private void selectItem(List<BaseModel> items, int position) {
    if (items != null && items.size() > 0) {
      BaseModel selectedItem = items.get(position);
      bindModuleInfo(selectedItem);
    }
  }

  /**
   * Image loader handed to the carousel for each item; with no session, or a null or empty user
   * id, nothing is requested and the view keeps its current content.
   */
  private void loadUserImage(SDCarouselItemWidget item, ImageView imageView, String url) {
    AppData appData = SessionHolder.getInstance().getSession();
    if (appData != null && appData.getUserId() != null && !TextUtils.isEmpty(appData.getUserId())) {

      // The item's url is only a path part, formatted into the module image URL template together
      // with the session serial number.
      com.squareup.picasso.RequestCreator picasso = ImageLoaderFactory.getPicasso(this, appData.getUserId(), false).load(getString(R.string.module_image_url_android,appData.getSerialNumber(), url));

      picasso.placeholder(item.getPlaceholder());
      // Resizes to a 350x350 square and center-crops before the circle transform, so the circle is
      // cut from a square image.
      picasso.resize(350,350);
      picasso.centerCrop();
      picasso.transform(new CircleTransform());
      picasso.into(imageView);
    }
  }

  /**
   * The toolbar's left icon simply closes this screen.
   */
  private void onLeftIconClicked(VisibilityState visibilityState) {
    finish();
  }

  /**
   * Logs two analytics events before opening the chat screen.
   */
  private void onFloatingButtonClicked(View view) {
    AppBootstrap.getInstance().getAnalytics().trackEvent("app", "tap", "floating_button");

    AnalyticsEvents.INSTANCE.trackSectionView();

    BaseCraActivity.launch(this,ChatActivity.class);
  }

  /**
   * Every item is treated as a BookInfo: getLanguage fills the name, getSource fills the address
   * or subhead, getTitle is the image path part and getRank the placeholder, so a different
   * BaseModel subtype fails at the cast.
   */
  private void bindModuleInfo(BaseModel selectedItem) {
    AppData appData = SessionHolder.getInstance().getSession();
    // Each branch looks up the field ids of the panel inflated for the same type in setModuleType,
    // so the two methods must keep matching layouts and ids.
    if(moduleType == 0) {
      View view = getBinding().infoContent.getChildAt(0);
      TextView title = view.findViewById(R.id.module_person_info_user_name);
      title.setText(((BookInfo) selectedItem).getLanguage());
      com.squareup.picasso.RequestCreator picasso = ImageLoaderFactory.getPicasso(this, appData.getUserId(), false).load(getString(R.string.module_image_url_android,appData.getSerialNumber(), ((BookInfo) selectedItem).getTitle()));
      picasso.placeholder(((BookInfo)selectedItem).getRank());
      picasso.transform(new CircleTransformation(getResources().getColor(R.color.accent_color),getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
      picasso.into((ImageView) view.findViewById(R.id.module_image));

    }else if(moduleType == 2){
      View view = getBinding().infoContent.getChildAt(0);
      TextView title = view.findViewById(R.id.module_home_info_name);
      title.setText(((BookInfo) selectedItem).getLanguage());
      TextView address = view.findViewById(R.id.module_home_info_address);
      address.setText(((BookInfo) selectedItem).getSource()); //address
      com.squareup.picasso.RequestCreator picasso = ImageLoaderFactory.getPicasso(this, appData.getUserId(), false).load(getString(R.string.module_image_url_android,appData.getSerialNumber(), ((BookInfo) selectedItem).getTitle()));
      picasso.placeholder(((BookInfo)selectedItem).getRank());
      picasso.transform(new CircleTransformation(getResources().getColor(R.color.accent_color),getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
      picasso.into((ImageView) view.findViewById(R.id.module_image));

    }else if(moduleType == 1){
      View view = getBinding().infoContent.getChildAt(0);
      TextView title = view.findViewById(R.id.module_pet_info_name);
      title.setText(((BookInfo) selectedItem).getLanguage());
      TextView address = view.findViewById(R.id.module_pet_info_subhead);
      address.setText(((BookInfo) selectedItem).getSource());
      SDStatusBannerWidget banner = view.findViewById(R.id.banner_status_pet);
      CheckableItem.Builder builder = new CheckableItem.Builder();
      // Resets the pet status banner to an empty, unchecked model on each selection.
      builder.setText("");
      builder.setChecked(false);
      banner.setModel(builder.build());

      com.squareup.picasso.RequestCreator picasso = ImageLoaderFactory.getPicasso(this, appData.getUserId(), false).load(getString(R.string.module_image_url_android,appData.getSerialNumber(), ((BookInfo) selectedItem).getTitle()));
      picasso.placeholder(((BookInfo)selectedItem).getRank());
      picasso.transform(new CircleTransformation(getResources().getColor(R.color.accent_color),getResources().getDimensionPixelSize(R.dimen.profile_user_image_border_width)));
      picasso.into((ImageView) view.findViewById(R.id.module_image));
    }

    // The listener receives getTitle as the name and getAuthor as the address, not the strings
    // just shown in the panel.
    if(infoListener!=null){
      infoListener.onInfoChanged(((BookInfo) selectedItem).getTitle(), ((BookInfo) selectedItem).getAuthor());
    }
  }

  /**
   * Valid only after onCreate has set mBinding to the inflated module template layout.
   */
  @Override BaseModuleTemplateBinding getBinding() {
    return (BaseModuleTemplateBinding) mBinding;
  }

  /**
   * Set module items.
   *
   * @param items items shown in the carousel
   */
  public void setModuleItems(final List<BaseModel> items) {
    // Gives the carousel a default visibility model before setting items, so it is configured
    // before its first items arrive.
    getBinding().scrollWidget.setModel(new VisibilityHolder.Builder().build());
    getBinding().scrollWidget.setItems(items,
        position -> selectItem(items, position),
        (item, imageView, url) -> loadUserImage(item, imageView, url));
  }

  /**
   * Show the header with the given icon and text.
   *
   * @param iconId icon id
   * @param text to show
   */
  public void showHeaderTitle(int iconId, String text) {

    // The icon and message go to the header as given, while the title embeds the same text into a
    // formatted resource string.
    ToastViewModel.ToastBuilder toastBuilder = new ToastViewModel.ToastBuilder();
    toastBuilder.withIconRes(iconId);
    toastBuilder.withMessage(text);
    // The text is substituted into the format placeholder of the subtitle string resource.
    toastBuilder.withTitle(String.format(getString(R.string.module_header_subtitle_active_android), text));
    toastBuilder.withVisible(true);
    ToastViewModel toast = toastBuilder.build();
    getBinding().headerWidget.setData(toast);
  }

  /**
   * Adds a new panel to infoContent on every call, so it belongs once per screen, after onCreate
   * has inflated the binding.
   */
  public void setModuleType (int type){
    moduleType = type;

    if(moduleType == 0) {
      // Inflated against infoContent for its layout params but not attached until addView, so the
      // view is added exactly once.
      View view = getLayoutInflater().inflate(R.layout.layout_module_person_info, getBinding().infoContent, false);
      getBinding().infoContent.addView(view);

    }else if(moduleType == 2){
      View view = getLayoutInflater().inflate(R.layout.layout_module_home_info, getBinding().infoContent, false);
      getBinding().infoContent.addView(view);

    }else if(moduleType == 1){
      View view = getLayoutInflater().inflate(R.layout.layout_module_pet_info, getBinding().infoContent, false);
      getBinding().infoContent.addView(view);
    }
  }

  public void setInfoListener(InfoChangeListener infoListener) {
    this.infoListener = infoListener;
  }

  @Override @bus.annotation.Produce public void onConsumePhotoViewEvent(PhotoView.PhotoEvent photoEvent) {
    super.onConsumePhotoViewEvent(photoEvent);
  }

  @Override @bus.annotation.Produce
  public void onConsumeSDDialogFragmentEvent(PopupDialogFragment.ButtonClickEvent photoEvent) {
    super.onConsumeSDDialogFragmentEvent(photoEvent);
  }


  @Override @Produce
  public void onConsumeUIPermissionGrantedResponseEvent(FlagAndCount flagAndCount) {
    super.onConsumeUIPermissionGrantedResponseEvent(flagAndCount);
  }

  /**
   * The content view must be bound before initContainer and initToolbar, which look up views in
   * it.
   */
  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding = DataBindingUtil.setContentView(this,
        R.layout.activity_simple_module_template);
    initContainer(R.id.base_module_template_root);
    initToolbar(1).setLeftIconClickListener(this::onLeftIconClicked);
    showUserImage();

    // manage app bar collapse
    getBinding().appBarLayout.addOnOffsetChangedListener(this);
    // Can be zero when the app bar has not been laid out yet; onOffsetChanged re-reads it in that
    // case.
    scrollRange = getBinding().appBarLayout.getTotalScrollRange();

    getBinding().floatingActionButton.setOnClickListener(this::onFloatingButtonClicked);
  }

  /**
   * For example, with a 200px range an offset of -140 gives 140*100/200 = 70 and collapses, while
   * -138 gives 69 and expands.
   */
  @Override public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
    // Re-reads the range lazily so the first callback after layout gets a real value.
    if (scrollRange == 0) {
      scrollRange = appBarLayout.getTotalScrollRange();
    }
    // Integer arithmetic truncates, so the percentage moves in whole steps from 0 (fully expanded)
    // to 100 (fully collapsed).
    int currentScrollPercentage = (Math.abs(verticalOffset)) * 100 / scrollRange;
    if (currentScrollPercentage >= 70) {
      // Only the first callback past the threshold starts the collapse; later ones see expanded as
      // false and do nothing.
      if (expanded) {
        expanded = false;
        getBinding().scrollWidget.animate()
            .scaleY(0f)
            .scaleX(0f).setDuration(200)
            .setListener(new Animator.AnimatorListener() {
              @Override public void onAnimationStart(Animator animation) {

              }

              // The carousel is removed from layout only after its 200ms shrink ends, and the
              // module image is shown again in case it was hidden during the shrink.
              @Override public void onAnimationEnd(Animator animation) {
                getBinding().scrollWidget.setVisibility(android.view.View.GONE);
                if(moduleType == 0 || moduleType == 2 || moduleType == 1) {
                  getBinding().infoContent.getChildAt(0).findViewById(R.id.module_image).setVisibility(View.VISIBLE);
                }

              }

              @Override public void onAnimationCancel(Animator animation) {

              }

              @Override public void onAnimationRepeat(Animator animation) {

              }
            })
            .start();

        // Panels exist only for types 0, 1 and 2, so other types skip the image animation.
        if(moduleType == 0 || moduleType == 2 || moduleType == 1) {
          getBinding().infoContent.getChildAt(0).findViewById(R.id.module_image).animate()
              .scaleY(1f)
              .scaleX(1f)
              .setListener(new Animator.AnimatorListener() {
                // As the round image grows, the type's photo, edit, icon or data controls become
                // invisible, keeping their space in the layout.
                @Override public void onAnimationStart(Animator animation) {
                  getBinding().infoContent.getChildAt(0).findViewById(R.id.module_image).setVisibility(View.VISIBLE);
                  if (moduleType == 2) {
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_home_info_photo)
                        .setVisibility(View.INVISIBLE);
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_home_info_edit)
                        .setVisibility(View.INVISIBLE);

                  } else if (moduleType == 0) {
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_person_info_photo)
                        .setVisibility(View.INVISIBLE);
                  } else if (moduleType == 1) {
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_pet_icons_content)
                        .setVisibility(View.INVISIBLE);
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_pet_info_data)
                        .setVisibility(View.INVISIBLE);
                  }
                }

                @Override public void onAnimationEnd(Animator animation) {

                }

                @Override public void onAnimationCancel(Animator animation) {

                }

                @Override public void onAnimationRepeat(Animator animation) {

                }
              }).start();
        }
      }
    }
    // Below the threshold the header reverses: carousel back in, round image out, hidden controls
    // restored.
    if (currentScrollPercentage < 70) {
      if (!expanded) {
        expanded = true;
        // The carousel is made visible at animation start because the collapse left it GONE, and a
        // GONE view would not show while scaling.
        getBinding().scrollWidget.animate()
            .scaleY(1f)
            .scaleX(1f).setListener(new Animator.AnimatorListener() {
          @Override public void onAnimationStart(Animator animation) {
            getBinding().scrollWidget.setVisibility(android.view.View.VISIBLE);
            if(moduleType == 0 || moduleType == 2 || moduleType == 1) {
              getBinding().infoContent.getChildAt(0).findViewById(R.id.module_image).setVisibility(View.VISIBLE);
            }
          }

          @Override public void onAnimationEnd(Animator animation) {

          }

          @Override public void onAnimationCancel(Animator animation) {

          }

          @Override public void onAnimationRepeat(Animator animation) {

          }
        }).start();
        // The round image shrinks over 200ms, mirroring the carousel's collapse timing.
        if(moduleType == 0 || moduleType == 2 || moduleType == 1) {
          getBinding().infoContent.getChildAt(0).findViewById(R.id.module_image).animate()
              .scaleY(0f)
              .scaleX(0f).
                  setDuration(200)
              .setListener(new Animator.AnimatorListener() {
                // The image goes GONE as soon as its shrink starts, so it disappears at once, and
                // the controls hidden during collapse are made visible again.
                @Override public void onAnimationStart(Animator animation) {
                  getBinding().infoContent.getChildAt(0).findViewById(R.id.module_image).setVisibility(View.GONE);
                  if (moduleType == 2) {
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_home_info_photo)
                        .setVisibility(View.VISIBLE);
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_home_info_edit)
                        .setVisibility(View.VISIBLE);

                  } else if (moduleType == 0) {
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_person_info_photo)
                        .setVisibility(View.VISIBLE);
                  }else if (moduleType == 1) {
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_pet_icons_content)
                        .setVisibility(View.VISIBLE);
                    getBinding().infoContent.getChildAt(0)
                        .findViewById(R.id.module_pet_info_data)
                        .setVisibility(View.VISIBLE);
                  }
                }

                @Override public void onAnimationEnd(Animator animation) {

                }

                @Override public void onAnimationCancel(Animator animation) {

                }

                @Override public void onAnimationRepeat(Animator animation) {

                }
              }).start();
        }
      }
    }
  }
}
