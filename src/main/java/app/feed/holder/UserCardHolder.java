/*
 * Holds the views of a user card row as read-only property delegates, each made by bind with an id
 * from R, plus a static table of property references used to read them. Reading a view means
 * calling getValue on its delegate with this holder and the viewProperties entry at that view's
 * index, as getPhotoImages does for the three photo slots. The table has thirteen entries in field
 * order. That includes photo3Container, which is bound but has no field.
 */
package app.feed.holder;

import android.widget.ImageView;

import app.base.epoxy.BaseEpoxyHolder;
import app.util.AppUtilsKt;

import com.alreria.android.R;

import java.util.List;

import kotlin.reflect.KProperty;

import app.outline.Outlines;

/**
 * 用户名片的 Holder
 */
public final class UserCardHolder extends BaseEpoxyHolder {

    /**
     * itemView is entry 0 of viewProperties, and the fields below keep the same order as the
     * table.
     */
    public final kotlin.properties.ReadOnlyProperty itemView = bind(R.id.itemView);

    public final kotlin.properties.ReadOnlyProperty avatarImage = bind(R.id.avatarImage);

    public final kotlin.properties.ReadOnlyProperty onlineStateImage = bind(R.id.onlineStateImage);

    public final kotlin.properties.ReadOnlyProperty nicknameText = bind(R.id.nicknameText);

    public final kotlin.properties.ReadOnlyProperty simpleInfoView = bind(R.id.simpleInfoView);

    public final kotlin.properties.ReadOnlyProperty photoContainer = bind(R.id.photoContainer);

    /**
     * The three photo slots are entries 6, 7 and 8 of viewProperties.
     */
    public final kotlin.properties.ReadOnlyProperty photoImage1 = bind(R.id.photoImage1);
    public final kotlin.properties.ReadOnlyProperty photoImage2 = bind(R.id.photoImage2);
    public final kotlin.properties.ReadOnlyProperty photoImage3 = bind(R.id.photoImage3);

    /**
     * Returns the three photo views in slot order 1, 2, 3. The indices 6, 7 and 8 are written
     * literally, so adding a table entry before them would make these reads pass the wrong
     * properties.
     */
    public final List<ImageView> getPhotoImages() {
        return AppUtilsKt.asList(new ImageView[]{
                (ImageView) this.photoImage1.getValue(this, viewProperties[6]),
                (ImageView) this.photoImage2.getValue(this, viewProperties[7]),
                (ImageView) this.photoImage3.getValue(this, viewProperties[8])
        });
    }

    // photo3Container is bound, but its delegate is not kept
    {
        // The block runs in textual order, after photoImage3's binding and before
        // haventUploadPhotoText's. Its table entry is index 9.
        bind(R.id.photo3Container);
    }

    public final kotlin.properties.ReadOnlyProperty haventUploadPhotoText = bind(R.id.haventUploadPhotoText);

    public final kotlin.properties.ReadOnlyProperty photoMoreText = bind(R.id.photoMoreText);

    public final kotlin.properties.ReadOnlyProperty sayHiOrChatImageBtn = bind(R.id.sayHiOrChatImageBtn);


    /**
     * Static, so the table is built once when the class loads, before any instance binds. The
     * order is: itemView 0, avatarImage 1, onlineStateImage 2, nicknameText 3, simpleInfoView 4,
     * photoContainer 5, photoImage1 to photoImage3 6 to 8, photo3Container 9,
     * haventUploadPhotoText 10, photoMoreText 11, sayHiOrChatImageBtn 12.
     */
    public static final KProperty[] viewProperties = {
            Outlines.propertyReference(UserCardHolder.class, "itemView", "getItemView()Landroid/view/View;", 0),
            Outlines.propertyReference(UserCardHolder.class, "avatarImage", "getAvatarImage()Landroid/widget/ImageView;", 0),
            Outlines.propertyReference(UserCardHolder.class, "onlineStateImage", "getOnlineStateImage()Landroid/widget/ImageView;", 0),
            Outlines.propertyReference(UserCardHolder.class, "nicknameText", "getNicknameText()Landroid/widget/TextView;", 0),
            Outlines.propertyReference(UserCardHolder.class, "simpleInfoView", "getSimpleInfoView()Lcom/alreria/android/widget/SimpleUserInfoTagsView;", 0),
            Outlines.propertyReference(UserCardHolder.class, "photoContainer", "getPhotoContainer()Landroid/view/View;", 0),
            Outlines.propertyReference(UserCardHolder.class, "photoImage1", "getPhotoImage1()Landroid/widget/ImageView;", 0),
            Outlines.propertyReference(UserCardHolder.class, "photoImage2", "getPhotoImage2()Landroid/widget/ImageView;", 0),
            Outlines.propertyReference(UserCardHolder.class, "photoImage3", "getPhotoImage3()Landroid/widget/ImageView;", 0),
            Outlines.propertyReference(UserCardHolder.class, "photo3Container", "getPhoto3Container()Landroid/view/View;", 0),
            Outlines.propertyReference(UserCardHolder.class, "haventUploadPhotoText", "getHaventUploadPhotoText()Landroid/widget/TextView;", 0),
            Outlines.propertyReference(UserCardHolder.class, "photoMoreText", "getPhotoMoreText()Landroid/widget/TextView;", 0),
            Outlines.propertyReference(UserCardHolder.class, "sayHiOrChatImageBtn", "getSayHiOrChatImageBtn()Landroid/widget/ImageView;", 0)
    };
}
