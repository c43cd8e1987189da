/*
 * Computes the shapes, paddings and layered drawables of a MaterialCardView. The constructor
 * builds the background shape from theme attributes, can force one corner radius on all corners,
 * and hands the model to setShape, which pushes it into the background, foreground and, once it
 * exists, ripple shapes. getCornerInset measures how far the corners cut into the content;
 * updateContentPadding, wrapWithInset and updateLayerInsets combine it with compat-padding and
 * elevation spacing. createLayerDrawable lazily stacks ripple, foreground and checked icon, and
 * setCheckedIcon swaps the icon layer by id.
 */
package card;

import app.dispatch.CardViewDelegate;

import shape.AbsoluteCornerSize;
import shape.CutCornerTreatment;
import shape.MaterialShapeDrawable;
import shape.RoundedCornerTreatment;
import shape.ShapeAppearanceModel;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.cardview.widget.CardView;

import appearance.ShapeAppearanceBuilder;

import com.google.android.material.R;
import com.google.android.material.card.MaterialCardView;

import corner.CornerTreatment;

import graphics.DrawableCompat;

import java.util.WeakHashMap;

import ripple.RippleUtils;

import roundrect.RoundRectDrawable;
import roundrect.RoundRectDrawableWithShadow;

import viewtraversal.ViewLayoutDirection;
import viewtraversal.ViewStateStore;

public final class MaterialCardViewHelper {
    public final MaterialCardView card;
    public ColorStateList checkedIconTint;
    /**
     * Last model passed to setShape; getCornerInset reads its corner treatments and
     * createLayerDrawable shapes the ripple from it.
     */
    public ShapeAppearanceModel shapeAppearanceModel;
    public ColorStateList rippleColor;
    public Drawable checkedIcon;
    /**
     * Null until createLayerDrawable runs; after that, setShape keeps its outline in step with the
     * card.
     */
    public MaterialShapeDrawable rippleShape;
    public ColorStateList strokeColor;
    public Drawable foregroundDrawable;
    /**
     * Built lazily by createLayerDrawable; while it is null, updateLayerInsets returns at once and
     * setCheckedIcon only stores the icon.
     */
    public LayerDrawable layerDrawable;
    public final MaterialShapeDrawable backgroundShape;
    public final MaterialShapeDrawable foregroundShape;
    public final Rect contentPaddingRect;
    public boolean checkable;
    /**
     * When true, updateBackground leaves the card background alone and only refreshes the
     * foreground.
     */
    public boolean backgroundOverridden;
    public RippleDrawable rippleDrawable;
    /**
     * Read together with paddingLeft and gravity by updateLayerInsets when it places the
     * checked-icon layer.
     */
    public int paddingRight;
    public int paddingTop;
    public int paddingLeft;
    public int gravity;
    /**
     * 1 - COS_45, about 0.2929, is the factor that getEdgeInset and updateContentPadding apply to
     * rounded corner radii.
     */
    public static final double COS_45;
    /**
     * Set in the static block: an empty ColorDrawable on SDK 28 and below, null on later versions.
     */
    public static final ColorDrawable TRANSPARENT_DRAWABLE;

    public final void setShape(ShapeAppearanceModel model) {
        shapeAppearanceModel = model;

        MaterialShapeDrawable bg = backgroundShape;
        bg.setShapeAppearanceModel(model);

        // Bitmap shadow drawing is turned on only for shapes that are not a plain round rect.
        bg.shadowBitmapDrawingEnabled = !bg.isRoundRect();

        MaterialShapeDrawable fg = foregroundShape;
        if (fg != null) {
            fg.setShapeAppearanceModel(model);
        }

        // The ripple shape exists only after createLayerDrawable, so it is updated only when
        // present.
        MaterialShapeDrawable ripple = rippleShape;
        if (ripple != null) {
            ripple.setShapeAppearanceModel(model);
        }
    }

    /**
     * Returns the largest inset of the four corners, each size resolved from the background's
     * model and current bounds, so the result can change when the bounds do. Example: a rounded
     * 16px top-left and cut 12px other corners give max(4.69, 6) = 6.
     */
    public final float getCornerInset() {
        ShapeAppearanceModel model = shapeAppearanceModel;
        MaterialShapeDrawable bg = backgroundShape;
        float inset = getEdgeInset(model.topLeftCorner, bg.getTopLeftCornerResolvedSize());
        float inset2 = getEdgeInset(model.topRightCorner, bg.drawableState.shapeAppearanceModel.topRightCornerSize.getCornerSize(bg.getBoundsAsRectF()));
        float inset3 = getEdgeInset(model.bottomRightCorner, bg.drawableState.shapeAppearanceModel.bottomRightCornerSize.getCornerSize(bg.getBoundsAsRectF()));
        float inset4 = getEdgeInset(model.bottomLeftCorner, bg.drawableState.shapeAppearanceModel.bottomLeftCornerSize.getCornerSize(bg.getBoundsAsRectF()));
        return Math.max(inset, Math.max(inset2, Math.max(inset3, inset4)));
    }

    // How far a corner with the given treatment reaches into the card's content.
    public static float getEdgeInset(CornerTreatment corner, float radius) {
        // A rounded corner of radius r gives (1 - cos 45°) r, so 16 gives about 4.69; a cut corner
        // gives r / 2, so 16 gives 8; any other treatment gives 0.
        if (corner instanceof RoundedCornerTreatment) {
            return (float)((1.0 - COS_45) * radius);
        }
        if (corner instanceof CutCornerTreatment) {
            return radius / 2.0F;
        }
        return 0.0F;
    }

    public MaterialCardViewHelper(MaterialCardView card, AttributeSet attrs) {
        this.contentPaddingRect = new Rect();
        this.backgroundOverridden = false;
        this.card = card;

        // The background shape takes its defaults from the given style attribute and style
        // resources and gets an elevation overlay for this context.
        MaterialShapeDrawable defaultBg = new MaterialShapeDrawable(card.getContext(), attrs, 2130969361, 2132083798);
        backgroundShape = defaultBg;
        defaultBg.initializeElevationOverlay(card.getContext());
        defaultBg.applyDefaults();

        // Starting from the background's own model keeps every value the theme set, except the
        // corners overridden below.
        ShapeAppearanceBuilder shapeBuilder = defaultBg.drawableState.shapeAppearanceModel.toBuilder();

        TypedArray ta = card.getContext().obtainStyledAttributes(attrs, R.styleable.CardView, 2130969361, 2132082979);
        // When index 3 of the CardView attributes is set, its dimension becomes the absolute size
        // of all four corners; otherwise the themed corner sizes stay.
        if (ta.hasValue(3)) {
            float cornerRadius = ta.getDimension(3, 0.0F);
            shapeBuilder.topLeftCornerSize = new AbsoluteCornerSize(cornerRadius);
            shapeBuilder.topRightCornerSize = new AbsoluteCornerSize(cornerRadius);
            shapeBuilder.bottomRightCornerSize = new AbsoluteCornerSize(cornerRadius);
            shapeBuilder.bottomLeftCornerSize = new AbsoluteCornerSize(cornerRadius);
        }

        // The foreground shape is created before setShape so that it receives the same model as
        // the background.
        foregroundShape = new MaterialShapeDrawable();
        setShape(shapeBuilder.build());
        // The typed array is recycled only after all values have been read from it.
        ta.recycle();
    }

    public final void updateBackground() {
        if (!backgroundOverridden) {
            // Both drawables go through wrapWithInset, so they sit inside the same compat-padding
            // spacing.
            card.setBackgroundInternal(wrapWithInset(backgroundShape));
        }
        card.setForeground(wrapWithInset(foregroundDrawable));
    }

    public final boolean isCornerPaddingEnabled() {
        MaterialCardView card = this.card;
        // True only when the card prevents corner overlap, its background is a plain round rect
        // and it uses compat padding.
        return card.getPreventCornerOverlap() && backgroundShape.isRoundRect() && card.getUseCompatPadding();
    }

    /**
     * Sets the card's content padding to the base rect plus the corner inset minus a bridge term,
     * then sets the delegate's shadow padding. Example: with overlap prevention and compat
     * padding, a corner inset of 4.69 and a card radius of 8 give 4.69 - 2.34 = 2.35, truncated to
     * 2px on each side.
     */
    public final void updateContentPadding() {
        boolean prevent = card.getPreventCornerOverlap() && !backgroundShape.isRoundRect();
        float corner = (float) ((prevent || isCornerPaddingEnabled()) ? getCornerInset() : 0.0F);
        float bridge = (float) (card.getPreventCornerOverlap() && card.getUseCompatPadding()
            ? ((1.0 - COS_45) * card.getCardViewRadius()) : 0.0F);
        // The int cast truncates toward zero, so a negative difference also moves toward zero
        // rather than down.
        int contentPadding = (int)(corner - bridge);
        Rect padding = contentPaddingRect;
        card.mContentPadding.set(padding.left + contentPadding, padding.top + contentPadding,
            padding.right + contentPadding, padding.bottom + contentPadding);

        CardViewDelegate delegate = card.mCardViewDelegate;

        CardView cardView = (CardView) delegate.cardView;
        // Without compat padding no shadow space is reserved.
        if (!cardView.getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        // Requires the delegate's background to be a RoundRectDrawable; the cast throws otherwise.
        // Its padding and radius feed the shadow-padding formulas, which are rounded up to whole
        // pixels.
        RoundRectDrawable drawable = (RoundRectDrawable) (Drawable) delegate.cardBackground;
        float elevation = drawable.padding;
        float radius = drawable.radius;
        int horizontalPadding = (int) Math.ceil(RoundRectDrawableWithShadow.calculateHorizontalPadding(elevation, radius, delegate.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(RoundRectDrawableWithShadow.calculateVerticalPadding(elevation, radius, delegate.getPreventCornerOverlap()));
        delegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Spacing is ceil(1.5 × max elevation) for hSpacing and ceil(max elevation) for vSpacing, each
     * plus the corner inset when corner padding is on, and 0 for both without compat padding.
     * Example: max elevation 4 gives 6 and 4. vSpacing goes in the first and third positions,
     * hSpacing in the second and fourth.
     */
    public final DrmCallback wrapWithInset(Drawable existing) {
        MaterialCardView cardView;
        boolean primary;
        int vSpacing;
        int hSpacing;
        cardView = this.card;
        primary = cardView.getUseCompatPadding();
        if (primary) {
            float radius = 1.5f * cardView.getMaxCardElevation();
            if (isCornerPaddingEnabled()) {
                radius += getCornerInset();
            }
            hSpacing = (int) Math.ceil(radius);
            float elevation = cardView.getMaxCardElevation();
            if (isCornerPaddingEnabled()) {
                elevation += getCornerInset();
            }
            vSpacing = (int) Math.ceil(elevation);
        } else {
            hSpacing = 0;
            vSpacing = 0;
        }
        return new DrmCallback(existing, vSpacing, hSpacing, vSpacing, hSpacing);
    }

    /**
     * Builds the ripple once, shaped from the current model, and the layer stack once; later calls
     * return the same stack even if the checked icon has changed.
     */
    public final LayerDrawable createLayerDrawable() {
        ColorStateList rippleColorStateList;
        MaterialShapeDrawable rippleBg;
        Drawable[] layers;
        if (rippleDrawable == null) {
            int[] rippleAttrs = RippleUtils.STATE_SET;
            rippleBg = new MaterialShapeDrawable(shapeAppearanceModel);
            rippleShape = rippleBg;
            rippleColorStateList = rippleColor;
            rippleDrawable = new RippleDrawable(rippleColorStateList, null, rippleShape);
        }
        if (layerDrawable == null) {
            layers = new Drawable[3];
            // Order is ripple at the bottom, then foreground shape, then checked icon at index 2,
            // which gets an id so setCheckedIcon can replace it.
            layers[0] = rippleDrawable;
            layers[1] = foregroundShape;
            layers[2] = checkedIcon;
            layerDrawable = new LayerDrawable(layers);
            layerDrawable.setId(2, R.id.mtrl_card_checked_layer_id);
        }
        return layerDrawable;
    }

    // Places the checked-icon layer according to gravity and layout direction.
    public final void updateLayerInsets(int width, int height) {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable == null) {
            return;
        }
        int checkedInsetLeft;
        int checkedInsetTop;
        int checkedInsetRight;
        int checkedInsetBottom;
        int verticalInset;
        int horizontalInset;
        MaterialCardView cardView;
        int gravity;

        cardView = this.card;
        // With compat padding, each inset is the spacing used by wrapWithInset, doubled to cover
        // both sides and then rounded up.
        if (cardView.getUseCompatPadding()) {
            float extra = cardView.getMaxCardElevation() * 1.5F + (isCornerPaddingEnabled() ? getCornerInset() : 0.0F);
            float verticalElevation = cardView.getMaxCardElevation() + (isCornerPaddingEnabled() ? getCornerInset() : 0.0F);
            horizontalInset = (int) Math.ceil(extra * 2.0F);
            verticalInset = (int) Math.ceil(verticalElevation * 2.0F);
        } else {
            horizontalInset = 0;
            verticalInset = 0;
        }
        gravity = this.gravity;
        // END gravity pushes the icon right by giving the left inset the remaining width. Example:
        // width 200, paddingLeft 16, paddingRight 24 and no compat padding give a left inset of
        // 160 and a right inset of 16.
        if ((gravity & Gravity.END) == Gravity.END) {
            checkedInsetLeft = width - paddingLeft - paddingRight - verticalInset;
        } else {
            checkedInsetLeft = paddingLeft;
        }
        // BOTTOM gravity does the same vertically: the top inset takes the remaining height and
        // the bottom inset is paddingLeft.
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            checkedInsetBottom = paddingLeft;
        } else {
            checkedInsetBottom = height - paddingLeft - paddingRight - horizontalInset;
        }
        if ((gravity & Gravity.END) == Gravity.END) {
            checkedInsetRight = paddingLeft;
        } else {
            checkedInsetRight = width - paddingLeft - paddingRight - verticalInset;
        }
        if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            checkedInsetTop = height - paddingLeft - paddingRight - horizontalInset;
        } else {
            checkedInsetTop = paddingLeft;
        }
        WeakHashMap tagMap = ViewStateStore.tagMap;
        boolean isRtl = ViewLayoutDirection.getLayoutDirection(cardView) == 1;
        // In right-to-left layout the left and right insets swap, so END gravity puts the icon
        // near the left edge.
        if (isRtl) {
            layerDrawable.setLayerInset(2, checkedInsetRight, checkedInsetTop, checkedInsetLeft, checkedInsetBottom);
        } else {
            layerDrawable.setLayerInset(2, checkedInsetLeft, checkedInsetTop, checkedInsetRight, checkedInsetBottom);
        }
    }

    public final void setCheckedIcon(Drawable icon) {
        if (icon != null) {
            // mutate gives the icon its own state, so tinting and alpha changes do not reach other
            // users of the same drawable.
            Drawable drawable = icon.mutate();
            checkedIcon = drawable;
            ColorStateList tint = checkedIconTint;
            DrawableCompat.setTintList(drawable, tint);
            boolean checked = card.checked;
            Drawable foreground = checkedIcon;
            if (foreground != null) {
                // The icon is fully opaque while the card is checked and fully transparent
                // otherwise.
                foreground.setAlpha(checked ? 255 : 0);
            }
        } else {
            // A null icon is replaced by TRANSPARENT_DRAWABLE, which is itself null above SDK 28.
            checkedIcon = TRANSPARENT_DRAWABLE;
        }
        LayerDrawable layer = layerDrawable;
        // Before createLayerDrawable runs there is no stack, so the icon is only stored for later.
        if (layer != null) {
            layer.setDrawableByLayerId(R.id.mtrl_card_checked_layer_id, checkedIcon);
        }
    }

    static {
        COS_45 = Math.cos(Math.toRadians(45.0));
        TRANSPARENT_DRAWABLE = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    }
}
