/*
 * Builds avatar images and small avatar layouts from plain drawing and view calls, with no state
 * kept between calls. The bitmap helpers paint text centred on a filled square, either in resource
 * colours or in white on a palette colour that contrastColorForWhite picks from a user id and the
 * text through getAvatarColour. The two avatar-row builders walk a participant or member list and
 * stack circular views in one RelativeLayout by left margin. For each entry they draw initials for
 * the default avatar, load the image URL otherwise, or collapse the rest into a "+N" bubble.
 * getLayoutForDeskBooking puts a CircleView under a centred TextView, and getScreenViewBitmap
 * snapshots any view into a bitmap.
 */
package prilatia.net.optixapp.utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

import prilatia.net.optixapp.R;
import prilatia.net.optixapp.connect.directory.Member;
import prilatia.net.optixapp.dataModels.BookingInfo;
import prilatia.net.optixapp.dataModels.User;
import prilatia.net.optixapp.widgets.CircleImageView;
import prilatia.net.optixapp.widgets.CircleView;

public class InitialAvatarImage {

    /**
     * Draws the text centred in a square bitmap of size by size pixels; textSizeSp is a text size in
     * sp, and color and bgcolor are colour resource ids, not ARGB values.
     */
    public static Bitmap getBitmapFromInitial(Context context, String text, int size, int textSizeSp, int color, int bgcolor) {
        // CENTER alignment makes the x given to drawText the horizontal middle of the text, so
        // size / 2 centres it across the square.
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AppUtil.spToPixel(textSizeSp));
        paint.setColor(ContextCompat.getColor(context, color));
        Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawColor(ContextCompat.getColor(context, bgcolor));
        // center the text vertically
        float yPos = size / 2 - (paint.descent() + paint.ascent()) / 2;
        // ascent is negative, so the baseline lands below the middle; for a 100 px square with
        // ascent -30 and descent 8, yPos is 50 - (-22) / 2 = 61. size / 2 is integer division, so
        // a 41 px square centres on 20.
        canvas.drawText(text, size / 2, yPos, paint);
        return image;
    }

    /**
     * Draws the same centred layout as the resource-colour overload, but the text is always white
     * and the background comes from contrastColorForWhite, so the same userId and text always give
     * the same colour.
     */
    public static Bitmap getBitmapFromInitial(Context context, int userId, String text, int size, int textSizeSp) {
        int bgcolor = contrastColorForWhite(context, userId, text);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(AppUtil.spToPixel(textSizeSp));
        paint.setColor(ContextCompat.getColor(context, R.color.white));
        Bitmap image = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        // bgcolor is already an ARGB value from getAvatarColour, so it goes to drawColor without a
        // ContextCompat lookup.
        canvas.drawColor(bgcolor);
        // center the text vertically
        float yPos = size / 2 - (paint.descent() + paint.ascent()) / 2;
        canvas.drawText(text, size / 2, yPos, paint);
        return image;
    }

    /**
     * Lays out overlapping circular avatars left to right, each shifted by size minus offset dp.
     * When the next avatar would not fit in width, or when width is 0 and three are already placed,
     * a "+N" bubble replaces the remaining N participants. The bubble is never used for the last
     * participant, which is always drawn in its own right.
     */
    public static RelativeLayout getUserAvatarListLayout(Context context, BookingInfo bookingInfo, float width, float sizeDp, float offsetDp, float borderDp) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // All sizes are turned from dp to pixels once; left is the x margin, in pixels, of the
        // next avatar to place.
        int avatarSize = AppUtil.dpToPixel(sizeDp);
        int avatarOffset = AppUtil.dpToPixel(offsetDp);
        int avatarBorder = AppUtil.dpToPixel(borderDp);
        int left = 0;
        for (int i = 0; i < bookingInfo.getParticipants().size(); i++) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            User user = bookingInfo.getParticipants().get(i);
            CircleImageView avatar = new CircleImageView(context);
            avatar.setBorderWidth(avatarBorder);
            // The white border is read through the application context, which gives the same
            // colour resource as the passed context.
            avatar.setBorderColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));
            // The fit test checks room for this avatar and one more. For example, with 40 px
            // avatars, a 10 px offset and left at 90, 90 + 30 + 40 = 160 is compared against width.
            if (((width > 0 && left + avatarSize - avatarOffset + avatarSize > width) || (width == 0 && i >= 3))
                    && i < bookingInfo.getParticipants().size() - 1) {
                // The count covers this slot and every one after it, so with 7 participants and i
                // at 3 the bubble reads "+4".
                String text = "+" + (bookingInfo.getParticipants().size() - i);
                avatar.setImageBitmap(getBitmapFromInitial(context, text, avatarSize, 14, R.color.white, R.color.black_secondary_solid));
                // Setting i to the list size ends the loop after this pass, while the rest of the
                // body still places the bubble; because i is no longer below size - 1, the bubble
                // also skips setCrescentShape.
                i = bookingInfo.getParticipants().size();
            } else {
                String text;
                // The default avatar image marks a user with no photo, so initials are drawn
                // instead. If the first name, last name and email are all null, "null" or empty,
                // text stays empty and a blank circle is drawn.
                if (user.imagePath.contains("sd_avatar_blue.png")) {
                    text = "";
                    if (!(user.firstname == null || user.firstname.equals("null") || user.firstname.equals(""))) {
                        // Only the first character of each name is used, so "Anna" and "Lee" give
                        // "AL" after upper-casing.
                        text = text + user.firstname.charAt(0);
                    }
                    if (!(user.lastname == null || user.lastname.equals("null") || user.lastname.equals(""))) {
                        text = text + user.lastname.charAt(0);
                    }
                    // The email initial is a fallback used only when neither name gave a letter.
                    if (text.length() == 0 && !(user.email == null || user.email.equals("null") || user.email.equals(""))) {
                        text = text + user.email.charAt(0);
                    }
                    text = text.toUpperCase();
                    avatar.setImageBitmap(getBitmapFromInitial(context, text, avatarSize, 14, R.color.white, R.color.black_secondary_solid));
                } else {
                    // Any other image path is loaded as a remote image, with the default avatar
                    // drawable as the fallback.
                    AppUtil.loadImage(context, avatar, user.imagePath, R.drawable.sd_avatar_blue, null);
                }
            }
            // Every avatar except the last one drawn gets setCrescentShape; the final participant
            // and the "+N" bubble keep the plain shape.
            if (i < bookingInfo.getParticipants().size() - 1) {
                avatar.setCrescentShape();
            }
            // RelativeLayout stacks all children at the top-left, so the left margin alone sets
            // position, and each later avatar is drawn over the one before it.
            lp.setMargins(left, 0, 0, 0);
            avatar.setLayoutParams(lp);
            relativeLayout.addView(avatar);
            // The step is size minus offset, so 40 px avatars with a 10 px offset sit at 0, 30, 60
            // and so on, each overlapping the previous by 10 px.
            left += avatarSize - avatarOffset;
        }
        return relativeLayout;
    }

    /**
     * Lays out members the same way as the booking overload, except that initials are drawn in
     * white on the member's own palette colour from their user id, while the "+N" bubble keeps the
     * fixed white-on-dark resource colours.
     */
    public static RelativeLayout getUserAvatarListLayout(Context context, List<Member> members, float width, float sizeDp, float offsetDp, float borderDp) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        int avatarSize = AppUtil.dpToPixel(sizeDp);
        int avatarOffset = AppUtil.dpToPixel(offsetDp);
        int avatarBorder = AppUtil.dpToPixel(borderDp);
        int left = 0;
        for (int i = 0; i < members.size(); i++) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(avatarSize, avatarSize);
            Member member = members.get(i);
            CircleImageView avatar = new CircleImageView(context);
            avatar.setBorderWidth(avatarBorder);
            avatar.setBorderColor(ContextCompat.getColor(context.getApplicationContext(), R.color.white));
            if (((width > 0 && left + avatarSize - avatarOffset + avatarSize > width) || (width == 0 && i >= 3))
                    && i < members.size() - 1) {
                String text = "+" + (members.size() - i);
                avatar.setImageBitmap(getBitmapFromInitial(context, text, avatarSize, 14, R.color.white, R.color.black_secondary_solid));
                // As in the booking overload, this ends the loop and leaves the bubble without the
                // crescent shape.
                i = members.size();
            } else {
                String text;
                if (member.getImageUrl().contains("sd_avatar_blue.png")) {
                    text = "";
                    if (!(member.getName() == null || member.getName().equals("null") || member.getName().equals(""))) {
                        text = text + member.getName().charAt(0);
                    }
                    if (!(member.getSurname() == null || member.getSurname().equals("null") || member.getSurname().equals(""))) {
                        text = text + member.getSurname().charAt(0);
                    }
                    if (text.length() == 0 && !(member.getEmail() == null || member.getEmail().equals("null") || member.getEmail().equals(""))) {
                        text = text + member.getEmail().charAt(0);
                    }
                    text = text.toUpperCase();
                    // The userId overload is used here, so two members with the same initials can
                    // still get different colours.
                    avatar.setImageBitmap(getBitmapFromInitial(context, member.getUserId(), text, avatarSize, 14));
                } else {
                    AppUtil.loadImage(context, avatar, member.getImageUrl(), R.drawable.sd_avatar_blue, null);
                }
            }
            if (i < members.size() - 1) {
                avatar.setCrescentShape();
            }
            lp.setMargins(left, 0, 0, 0);
            avatar.setLayoutParams(lp);
            relativeLayout.addView(avatar);
            left += avatarSize - avatarOffset;
        }
        return relativeLayout;
    }

    /**
     * size only sets the TextView's width and height; bgcolor, bordercolor and textcolor are
     * colour resource ids read through ContextCompat.
     */
    public static RelativeLayout getLayoutForDeskBooking(Context context, String text, int size, int borderWidth, int textSizeSp, int bgcolor, int bordercolor, int textcolor, boolean desksection_booked) {
        Bitmap image;
        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, bgcolor));
        // setFlags replaces every flag on the paint with anti-aliasing alone.
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        if (desksection_booked) {
            image = BitmapFactory.decodeResource(context.getResources(), R.drawable.ass_bg_booked);

            // The booked pattern tiles in both directions, and once set, the shader supplies the
            // fill in place of bgcolor.
            BitmapShader bitmapShader = new BitmapShader(image, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(bitmapShader);
        }
        Paint borderPaint = new Paint();
        borderPaint.setColor(ContextCompat.getColor(context, bordercolor));
        borderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        CircleView circleView = new CircleView(context, paint, borderPaint, borderWidth);


        TextView numberTextView = new TextView(context);
        // TextView.setTextSize with a single argument takes sp, so textSizeSp is passed as is.
        numberTextView.setTextSize(textSizeSp);
        numberTextView.setTextColor(ContextCompat.getColor(context, textcolor));
        numberTextView.setGravity(Gravity.CENTER);
        numberTextView.setText(text);
        numberTextView.setWidth(size);
        numberTextView.setHeight(size);

        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.addView(circleView);
        // The text view is added after the circle, so it is drawn on top of it.
        relativeLayout.addView(numberTextView);

        return relativeLayout;
    }

    public static Bitmap getScreenViewBitmap(Context context, View v, int bgcolor) {
        v.setDrawingCacheEnabled(true);
        // UNSPECIFIED specs let the view measure at its own wanted size, which layout then applies
        // from the origin before drawing.
        v.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        // The background colour stays set on the view after the snapshot is taken.
        v.setBackgroundColor(ContextCompat.getColor(context, bgcolor));

        v.buildDrawingCache(true);
        // The cache bitmap is copied first, because turning the drawing cache off on the next line
        // releases the cached bitmap.
        Bitmap b = Bitmap.createBitmap(v.getDrawingCache());
        v.setDrawingCacheEnabled(false);
        return b;
    }

    /**
     * Maps the key "userId text" to a palette index from 0 to 19. Math.abs of Integer.MIN_VALUE
     * stays negative, so that one hash gives a negative index and falls to the default colour.
     * Index 0 also uses the default colour.
     */
    public static int contrastColorForWhite(Context context, int userId, String text) {
        // The key joins the id and text with a space, so userId 12 with "AB" hashes the string "12
        // AB".
        String key = userId + " " + text;
        int index = Math.abs(key.hashCode()) % 20;
        return getAvatarColour(index);
    }

    /**
     * Indices 1 to 20 map to fixed RGB colours, and any other index, such as 0, falls to the
     * default, which gives the same colour as 20.
     */
    public static int getAvatarColour(int i) {
        switch (i) {
            case 1:
                return Color.rgb(166, 155, 170);
            case 2:
                return Color.rgb(178, 164, 151);
            case 3:
                return Color.rgb(224, 179, 145);
            case 4:
                return Color.rgb(232, 168, 147);
            case 5:
                return Color.rgb(214, 148, 147);
            case 6:
                return Color.rgb(158, 199, 249);
            case 7:
                return Color.rgb(156, 156, 230);
            case 8:
                return Color.rgb(87, 110, 201);
            case 9:
                return Color.rgb(222, 171, 193);
            case 10:
                return Color.rgb(189, 110, 191);
            case 11:
                return Color.rgb(172, 97, 152);
            case 12:
                return Color.rgb(109, 183, 178);
            case 13:
                return Color.rgb(141, 179, 157);
            case 14:
                return Color.rgb(133, 159, 116);
            case 15:
                return Color.rgb(231, 123, 144);
            case 16:
                return Color.rgb(222, 106, 106);
            case 17:
                return Color.rgb(176, 110, 152);
            case 18:
                return Color.rgb(119, 148, 158);
            case 19:
                return Color.rgb(104, 116, 133);

            case 20:
                return Color.rgb(213, 199, 113);

            default:
                return Color.rgb(213, 199, 113);
        }
    }
}
