/*
 * Renders a list of MenuAction buttons into a title-bar container, inline when there are fewer
 * than three and otherwise as the first action plus a "more" button that opens a popup holding the
 * rest. setActions drives everything: it skips work when the new list matches the old one, loads
 * each action's resources, rebuilds the row and builds the popup. Customization, click listener
 * and evaluate helper are read while views are built, so they must be set before setActions to
 * take effect. Showing the popup dims the host activity window and dismissing it restores full
 * opacity.
 */
package com.qiyukf.unicorn.ui.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.qiyukf.basesdk.utils.ui.ScreenUtil;
import com.qiyukf.nim.uikit.ImageLoader;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.UnicornManager;
import com.qiyukf.unicorn.util.ViewHelper;
import com.qiyukf.unicorn.ui.evaluate.EvaluateHelper;

import java.util.List;

public final class TitleBarMenu {

    private Context context;

    private UICustomization customization;

    private ViewGroup container;

    private LinearLayout menuLayout;

    /**
     * Exists only while there are three or more actions; it is rebuilt on every list change.
     */
    private PopupWindow popupWindow;

    private OnActionClickListener actionClickListener;

    private EvaluateHelper evaluateHelper;

    /**
     * The last list that was rendered, kept to detect whether a new list is different.
     */
    private List<MenuAction> actions;

    /**
     * With a null container every field stays null and setActions later returns without doing
     * anything.
     */
    public TitleBarMenu(ViewGroup container) {
        if (container == null) {
            return;
        }
        this.container = container;
        this.context = container.getContext();
        this.menuLayout = new LinearLayout(context);
        this.menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        this.menuLayout.setGravity(Gravity.CENTER_VERTICAL);
        this.menuLayout.setPadding(ScreenUtil.dip2px(10f), 0, ScreenUtil.dip2px(10f), 0);
        // Any existing children of the container are removed so the menu row is its only content.
        this.container.removeAllViews();
        this.container.addView(this.menuLayout);
    }

    /**
     * Folded items live in the popup and always use the dark icon and text colors; inline items
     * follow the title-bar style.
     */
    private View createItemView(final MenuAction action, boolean isFolded) {
        View itemView = LayoutInflater.from(context).inflate(isFolded ?
                R.layout.ysf_service_action_menu_item_folded : R.layout.ysf_service_action_menu_item, null);
        ImageView iconView = (ImageView) itemView.findViewById(R.id.ysf_action_menu_icon);
        TextView titleView = (TextView) itemView.findViewById(R.id.ysf_action_menu_title);
        titleView.setText(action.getTitle());
        if (isFolded || !isLightTitleBar()) {
            iconView.setImageResource(action.getIconDark());
            setItemTextColor(titleView, R.color.ysf_title_bar_text_color_dark_selector);
        } else {
            iconView.setImageResource(action.getIconLight());
            setItemTextColor(titleView, R.color.ysf_title_bar_text_color_light_selector);
        }
        // A non-empty description is loaded as an image into the icon view, replacing the resource
        // icon set above.
        if (!TextUtils.isEmpty(action.getDescription())) {
            int iconSize = (int) context.getResources().getDimension(R.dimen.ysf_title_bar_icon_size);
            ImageLoader.loadImage(action.getDescription(), iconView, iconSize, iconSize);
        }
        if (action.getType() == MenuAction.ActionType.TYPE_SHOP) {
            // Limits the shop name to about three ems and ends longer names with an ellipsis.
            titleView.setMaxEms(3);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        ViewHelper.setVisible(itemView, action.isVisible());
        // The evaluate button always starts hidden regardless of its visible flag; the helper
        // receives the view and decides when to show it.
        if (action.getType() == MenuAction.ActionType.TYPE_EVALUATE) {
            ViewHelper.setVisible(itemView, false);
            if (evaluateHelper != null) {
                evaluateHelper.setMenuView(itemView);
            }
        }
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Closing the popup first means a folded item's click leaves the menu dismissed
                // before the listener runs.
                dismissPopup();
                if (actionClickListener != null) {
                    actionClickListener.onActionClick(action);
                }
            }
        });
        return itemView;
    }

    private void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void setItemTextColor(TextView titleView, int id) {
        // A non-zero custom text color from TitleBarConfig overrides the selector for both dark
        // and light styles.
        if (UnicornManager.getUiCustomization().titleBarConfig != null && UnicornManager.getUiCustomization().titleBarConfig.titleBarRightTextColor != 0) {
            titleView.setTextColor(UnicornManager.getUiCustomization().titleBarConfig.titleBarRightTextColor);
        } else {
            titleView.setTextColor(context.getResources().getColorStateList(id));
        }
    }

    /**
     * Index 0 is the inline action, so the popup holds the rest; for example with HUMAN, EVALUATE
     * and QUIT the popup shows EVALUATE, a divider, then QUIT.
     */
    private void buildPopupMenu(List<MenuAction> actions) {
        LinearLayout actionLayout = new LinearLayout(context);
        actionLayout.setOrientation(LinearLayout.VERTICAL);
        actionLayout.setBackgroundResource(R.drawable.ysf_menu_panel_background);
        for (int i = 1; i < actions.size(); i++) {
            MenuAction action = actions.get(i);
            // Dividers go only between items, so none appears above the first popup entry.
            if (i > 1) {
                actionLayout.addView(
                        LayoutInflater.from(context).inflate(R.layout.ysf_include_divider, actionLayout, false),
                        LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(0.5f));
            }
            actionLayout.addView(createItemView(action, true),
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ScreenUtil.dip2px(100f));
        popupWindow.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setContentView(actionLayout);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        // Focusable lets the popup take touch and back-key focus so it can be dismissed.
        popupWindow.setFocusable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores the window opacity that the more button lowered to 0.5 when the popup
                // was shown.
                if (context instanceof Activity) {
                    Window window = ((Activity) context).getWindow();
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.alpha = 1.0f;
                    window.setAttributes(params);
                }
            }
        });
    }

    // titleBarStyle 1 is the light title bar style
    private boolean isLightTitleBar() {
        return customization != null && customization.titleBarStyle == 1;
    }

    public void setCustomization(UICustomization customization) {
        this.customization = customization;
    }

    public void setActionClickListener(OnActionClickListener listener) {
        this.actionClickListener = listener;
    }

    public void setEvaluateHelper(EvaluateHelper evaluateHelper) {
        this.evaluateHelper = evaluateHelper;
    }

    /**
     * The list must not be null; an empty list hides the container and keeps the previous actions
     * and views.
     */
    public void setActions(List<MenuAction> actions) {
        if (container == null) {
            return;
        }
        if (actions.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);

        boolean isUpdate = true;
        // The list counts as unchanged only if it has the same size and every pair is equal by
        // type and visibility, in order; then nothing is reloaded or rebuilt.
        if (this.actions != null && this.actions.size() == actions.size()) {
            isUpdate = false;
            for (int i = 0; i < this.actions.size(); i++) {
                if (!this.actions.get(i).equals(actions.get(i))) {
                    isUpdate = true;
                    break;
                }
            }
        }
        if (!isUpdate) {
            return;
        }

        this.actions = actions;
        // Any open popup belongs to the old list, so it is closed before the views are replaced.
        dismissPopup();

        // Resources are loaded before any view is created, because createItemView reads the titles
        // and icons.
        for (MenuAction action : this.actions) {
            action.loadResources(context);
        }
        this.menuLayout.removeAllViews();
        // With one or two actions every button is inline, separated by a 10dp left margin after
        // the first.
        if (this.actions.size() < 3) {
            for (int i = 0; i < this.actions.size(); i++) {
                View view = createItemView(this.actions.get(i), false);
                if (i > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.leftMargin = ScreenUtil.dip2px(10f);
                    view.setLayoutParams(params);
                }
                this.menuLayout.addView(view);
            }
        } else {
            View view = createItemView(this.actions.get(0), false);
            this.menuLayout.addView(view);

            ImageView moreView = new ImageView(context);
            moreView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            moreView.setImageResource(isLightTitleBar() ? R.drawable.ysf_ic_menu_more_light : R.drawable.ysf_ic_menu_more_dark);
            moreView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (popupWindow != null) {
                        // Shown below the menu row, shifted 30dp left and 10dp down, and the
                        // window is dimmed to half opacity until dismissal.
                        popupWindow.showAsDropDown(menuLayout, -ScreenUtil.dip2px(30f), ScreenUtil.dip2px(10f));
                        if (context instanceof Activity) {
                            Window window = ((Activity) context).getWindow();
                            WindowManager.LayoutParams params = window.getAttributes();
                            params.alpha = 0.5f;
                            window.setAttributes(params);
                        }
                    }
                    if (actionClickListener != null) {
                        // The more tap is also reported to the listener as a fresh TYPE_MORE
                        // action, which has no title or icons loaded.
                        actionClickListener.onActionClick(new MenuAction(MenuAction.ActionType.TYPE_MORE));
                    }
                }
            });
            int iconSize = (int) context.getResources().getDimension(R.dimen.ysf_title_bar_icon_size);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            layoutParams.leftMargin = ScreenUtil.dip2px(10f);
            this.menuLayout.addView(moreView, layoutParams);

            // The popup is built from the whole list, and buildPopupMenu skips the first action
            // already shown inline.
            buildPopupMenu(this.actions);
        }
    }

    /**
     * Receives the tapped action, including the synthetic TYPE_MORE action from the overflow
     * button.
     */
    public interface OnActionClickListener {

        void onActionClick(MenuAction action);
    }
}
