/*
 * Static bitmap and sharing helpers: dp conversion, cutting shape stickers out of a shape bitmap,
 * fitting text and aspect ratios, drawing a badge and a watermark, saving PNGs under DCIM, and
 * sharing a file. Text sizing is a chain: fitTextSize runs a binary search, the search probes
 * checkTextFits, and checkTextFits uses isWordSeparator. createAppLogoBitmap relies on that chain.
 * Purchases read through BillingHelper decide whether shared images carry promotional text.
 */
package app.image;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.quanerix.BabyPics.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import billing.BillingHelper;
import database.TemplateDatabase;
import sticker.DrawableStickerData;

public abstract class ImageUtils {


    /*Image Util Methods for Scaling and Resizing with Text Fitting.*/

    public static float dpToPx(Context context, int dp) {
        // Rounds to the nearest whole pixel by adding 0.5 before the int cast, then returns that
        // integer as a float. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = (int) ((float)dp * displayMetrics.density + 0.5f);
        return px;
    }

    public static float dpToPxFloat(Context context, float dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Keeps the +0.5 offset but does not truncate, so the result sits half a pixel above the
        // exact product. For example, 3 dp at density 1.5 gives 5.0.
        return dp * displayMetrics.density + 0.5f;
    }

    public static Bitmap composeShapeBitmap(Context context, String shapeName, int width, int height, HashMap stickers){
        // shapeName must name a drawable in this app's package.
        int shapeResId = context.getResources().getIdentifier(shapeName, "drawable", context.getPackageName());
        Bitmap shapeBitmap = BitmapFactory.decodeResource(context.getResources(), shapeResId);
        shapeBitmap = Bitmap.createScaledBitmap(shapeBitmap, width, height, true);

        Bitmap mergedBitmap = Bitmap.createBitmap(shapeBitmap.getWidth(), shapeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedBitmap);
        canvas.drawBitmap(shapeBitmap, 0, 0, null);

        // sort keySet
        List<Integer> keySetList = new ArrayList<>(stickers.keySet());
        // Keys are treated as Integers, so stickers are drawn in ascending key order. The map must
        // hold only mutually comparable Integer keys, or the sort fails.
        Collections.sort(keySetList);

        int size = keySetList.size();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_OUT keeps the destination only where the source is transparent, so each opaque pixel
        // of a shape sticker erases the shape beneath it and leaves a hole in that sticker's
        // outline.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        for(int i = 0; i < size; i++) {
            Object sticker = stickers.get(keySetList.get(i));
            if(sticker instanceof DrawableStickerData) {
                DrawableStickerData drawable = (DrawableStickerData)sticker;
                // Only drawable stickers typed "SHAPE" cut holes; every other entry is skipped.
                if(drawable.getType().equals("SHAPE")) {
                    shapeResId = context.getResources().getIdentifier(drawable.getResourceName(), "drawable", context.getPackageName());
                    Bitmap stickerBitmap = BitmapFactory.decodeResource(context.getResources(), shapeResId);
                    stickerBitmap = Bitmap.createScaledBitmap(stickerBitmap, drawable.getWidth(), drawable.getHeight(), true);

                    Matrix m = new Matrix();
                    // Rotates about the sticker's own centre, then shifts it so that centre lands
                    // on (centerX, centerY). For example, a 100x60 sticker centred at (200,150)
                    // rotates about (50,30) and is shifted by (150,120).
                    m.postRotate(drawable.getRotation(), drawable.getWidth()/2, drawable.getHeight()/2);
                    m.postTranslate(drawable.getCenterX()-drawable.getWidth()/2, drawable.getCenterY()-drawable.getHeight()/2);
                    canvas.drawBitmap(stickerBitmap, m, paint);
                }
            }
        }
        paint.setXfermode(null);
        // Only the intermediate scaled shape is recycled; the returned bitmap belongs to the
        // caller.
        shapeBitmap.recycle();
        return mergedBitmap;
    }

    public static int countShapes(Context context, int imageId){
        TemplateDatabase db = null;
        try{
            db = TemplateDatabase.getInstance(context);
            int count = 0;
            // Returns 0 without querying when imageId is 0 or negative, and also when the database
            // throws. The finally block closes the database on every path.
            if(imageId > 0) count = db.getItemCount(imageId, "SHAPE");
            return count;
        } catch (Exception | Error ex){
            ex.printStackTrace();
        } finally {
            if(db != null) db.close();
        }
        return 0;
    }

    private static int fitTextSize(int start, int end, String text, RectF targetRect, TextPaint textPaint) {
        // Searches sizes from start up to end minus one. The paint is left at the last size
        // probed, so callers set the returned size on it afterwards.
        return binarySearchTextSize(start, end, text, targetRect, textPaint);
    }

    private static int binarySearchTextSize(int start, int end, String text, RectF targetRect, TextPaint textPaint) {
        int textSize = start;
        end = end - 1;
        while (end >= start){
            // Addition binds tighter than >>>, so this computes (start + end) >>> 1. The unsigned
            // shift keeps the midpoint non-negative even if the sum overflows.
            int mid = start + end >>> 1;
            int index = checkTextFits(mid, text, targetRect, textPaint);
            // A negative result means the probe fit, so the lower bound moves above mid; a
            // positive one means too large, so the upper bound drops below mid. Each probe halves
            // the range, so the 990 sizes from 10 to 999 need about 10 layouts.
            if (index < 0){
                textSize = start;
                start = mid + 1;
            } else if (index > 0) {
                end = mid - 1;
                textSize = end;
            } else
                return mid;
        }
        return textSize;
    }

    private static int checkTextFits(int textSize, String text, RectF targetRect, TextPaint textPaint) {
        textPaint.setTextSize(textSize);
        RectF testRect = new RectF();
        // StaticLayout wraps the text at the target width and breaks an over-long word mid-word,
        // which the loop below detects.
        StaticLayout staticLayout = new StaticLayout(text, textPaint, (int) targetRect.width(), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        testRect.bottom = staticLayout.getHeight();
        int lineCount = staticLayout.getLineCount();
        int textWidth = -1;
        for (int i = 0; i < lineCount; i++){
            int lineEndIndex = staticLayout.getLineEnd(i);
            // If any line but the last ends on a character that is neither a space nor a hyphen, a
            // word was split, so this size counts as too large.
            if (i < lineCount - 1 && lineEndIndex > 0 && !isWordSeparator(text.charAt(lineEndIndex-1), text.charAt(lineEndIndex)))
                return 1;
            if (textWidth < staticLayout.getLineRight(i) - staticLayout.getLineLeft(i))
                textWidth = (int) staticLayout.getLineRight(i) - (int) staticLayout.getLineLeft(i);
        }
        // The tested box is the widest line by the full layout height, placed at the origin; the
        // size fits only when targetRect contains that box.
        testRect.right = textWidth;
        testRect.offsetTo(0.0f, 0.0f);
        if (targetRect.contains(testRect))
            return -1;
        return 1;
    }

    private static boolean isWordSeparator(char before, char after) {
        // Only the character that ends the line is checked; after is not consulted.
        return before == ' ' || before == '-';
    }

    public static int[] fitAspectSize(int bitmapWidth, int bitmapHeight, int maxWidth, int maxHeight){
        int[] size = new int[]{maxWidth, maxHeight};
        float aspectRatio = ((float)bitmapWidth)/bitmapHeight;

        float widthHeight = ((float)maxWidth)/aspectRatio;   //fit width-to-width.
        float heightWidth = ((float)maxHeight) * aspectRatio;   //fit height-to-height.

        // Uses full width when the matching height fits, otherwise full height, and truncates the
        // results to int. For example, 400x300 into 200x200 gives a height of 150, so [200,150].
        // For 300x600, the height would be 400, which is too tall, so the width becomes 100 and
        // the result is [100,200].
        if(maxWidth <= maxWidth && widthHeight <= maxHeight) {
            size[0] = maxWidth;
            size[1] = (int)widthHeight;
        } else if(heightWidth <= maxWidth && maxHeight <= maxHeight) {
            size[0] = (int)heightWidth;
            size[1] = maxHeight;
        }
        return size;
    }

    public static Bitmap createAppLogoBitmap(Context context, int bitmapWidth, float widthRatio){
        int textHeight = 0;

        Rect rect = new Rect();
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        // The badge spans one third of bitmapWidth, with 20% of that third as a square icon cell
        // on the left. For example, bitmapWidth 1500 gives a 500 px third, a 100 px cell and a
        // 400x100 text rect.
        rect.set(0, 0, (bitmapWidth/3 - (int)(bitmapWidth/3 * 0.2f)), (int)(bitmapWidth/3 * 0.2f));
        String srcString = context.getResources().getString(R.string.app_name);

        paint.density = context.getResources().getDisplayMetrics().density;
        // Fits the app name into the text rect using sizes 10 to 999, measured after the device
        // density is set on the paint.
        paint.setTextSize(fitTextSize(10, 1000, srcString, new RectF(rect.left,rect.top,rect.width(),rect.height()), paint));
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(0, 0, 0, Color.BLACK);

        StaticLayout layout = new StaticLayout(srcString, paint, rect.width(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);

        // Corner and stroke sizes are dp dimensions scaled by widthRatio, so they grow with the
        // output.
        int circleRadius = Math.round(context.getResources().getDimension(R.dimen.dp5) * widthRatio);
        int bgRadius = Math.round(context.getResources().getDimension(R.dimen.dp3) * widthRatio);
        int strokeWidth = Math.round(context.getResources().getDimension(R.dimen.dp1) * widthRatio);

        Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
        // The icon is shrunk by circleRadius and later drawn at circleRadius/2, leaving an even
        // margin. With a 100 px cell and a radius of 10, it becomes 90x90 drawn at (5,5).
        logoBitmap = Bitmap.createScaledBitmap(logoBitmap, (int)(bitmapWidth/3 * 0.2f)-circleRadius, (int)(bitmapWidth/3 * 0.2f)-circleRadius, true);

        try{
            Bitmap bitmap = Bitmap.createBitmap(bitmapWidth/3+strokeWidth, rect.height()+strokeWidth, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);

            Paint shapePaint = new Paint();
            shapePaint.setStyle(Paint.Style.FILL);
            shapePaint.setColor(ContextCompat.getColor(context, R.color.colorAccent));
            shapePaint.setAntiAlias(true);
            RectF outerRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(outerRect, bgRadius, bgRadius, shapePaint);

            shapePaint.setStyle(Paint.Style.STROKE);
            shapePaint.setColor(Color.WHITE);
            shapePaint.setStrokeWidth(strokeWidth);
            RectF strokeRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // The white stroke is drawn over the accent fill on the same outline. Because the
            // stroke is centred on that outline, half its width falls outside the bitmap.
            canvas.drawRoundRect(strokeRect, bgRadius, bgRadius, shapePaint);

            canvas.save();
            textHeight = layout.getHeight();
            // Centres the text vertically; the difference is halved in integer arithmetic, so 100
            // - 57 = 43 gives 21.
            float gapY = (rect.height() - textHeight) / 2;
            // Shifts the text past the icon cell. save and restore keep this translation off the
            // icon drawn next.
            canvas.translate(rect.left + (int) (bitmapWidth/3 * 0.2f), gapY);
            layout.draw(canvas);
            canvas.restore();

            canvas.drawBitmap(logoBitmap, circleRadius/2, circleRadius/2, null);
            logoBitmap.recycle();
            return bitmap;
        } catch (Error ex){
            ex.printStackTrace();
            throw ex;
        }
    }


    /*Image Utils methods with common tasks in app.*/

    public static boolean isNetworkAvailable(Context context){
        // Throws if context is null; isConnected below tolerates null.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null) && (activeNetworkInfo.isConnected());
    }

    public static boolean isConnected(Context context) {
        boolean connected = false;
        try {
            // Returns false for a null context, or when the lookup throws, instead of propagating
            // the exception.
            if(context != null) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo nInfo = cm.getActiveNetworkInfo();
                connected = nInfo != null && nInfo.isConnected();
                return connected;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return connected;
    }

    public static boolean hasSubscription(Context context) {
        // Reloads billing state on every call. Returns true when any of the monthly, yearly or
        // one-time products named in resources is purchased.
        BillingHelper billingHelper = BillingHelper.with(context).load();
        return billingHelper.isPurchased(context.getResources().getString(R.string.monthly_subs))
                || billingHelper.isPurchased(context.getResources().getString(R.string.yearly_subs))
                || billingHelper.isPurchased(context.getResources().getString(R.string.onetime_sku));
    }

    /**
     * A subscriber sees no ads.
     */
    public static boolean isAdFree(Context context) {
        return hasSubscription(context);
    }

    public static Bitmap addWatermark(Context context, Bitmap src, Bitmap watermark) {
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), src.getConfig());

        float bitmapWidth = (float)src.getWidth();
        float bitmapHeight = (float)src.getHeight();
        float watermarkWidth = (float)watermark.getWidth();
        float watermarkHeight = (float)watermark.getHeight();
        float widthRatio = watermarkWidth / watermarkHeight;
        float heightRatio = watermarkHeight / watermarkWidth;

        // Shrinks an oversized watermark while keeping its ratio. Width is checked first, and
        // height only when the width fits; for example, a 1200x300 watermark on a 1000x800 image
        // becomes 1000x250.
        if(watermarkWidth > bitmapWidth) {
            watermarkWidth = bitmapWidth;
            watermarkHeight = watermarkWidth * heightRatio;
            watermark = Bitmap.createScaledBitmap(watermark, (int)watermarkWidth, (int)watermarkHeight, false);
        } else if(watermarkHeight > bitmapHeight) {
            watermarkHeight = bitmapHeight;
            watermarkWidth = watermarkHeight * widthRatio;
            watermark = Bitmap.createScaledBitmap(watermark, (int)watermarkWidth, (int)watermarkHeight, false);
        }

        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0, 0, null);
        // Both offsets subtract the same margin. For example, a 300x100 watermark on a 1000x800
        // image with a 16 px margin lands at (684, 684).
        canvas.drawBitmap(watermark, src.getWidth() - watermark.getWidth() - context.getResources().getDimension(R.dimen.pir_watermark_margin), src.getHeight() - watermark.getHeight() - context.getResources().getDimension(R.dimen.pir_watermark_margin), null);
        return result;
    }

    public static Bitmap scaleToFit(Bitmap variant, int maxWidth, int maxHeight) {
        if(variant == null) {
            return null;
        }
        try {
            float bitmapWidth = (float)variant.getWidth();
            float bitmapHeight = (float)variant.getHeight();
            float aspectRatio = ((float)variant.getWidth()) / variant.getHeight();

            float widthHeight = ((float)maxWidth)/aspectRatio;   //fit width-to-width.
            float heightWidth = ((float)maxHeight) * aspectRatio;   //fit height-to-height.

            // Same choice as fitAspectSize, scaled without bilinear filtering.
            if(maxWidth <= maxWidth && widthHeight <= maxHeight) {
                bitmapWidth = maxWidth;
                bitmapHeight = (int)widthHeight;
            } else if(heightWidth <= maxWidth && maxHeight <= maxHeight) {
                bitmapWidth = (int)heightWidth;
                bitmapHeight = maxHeight;
            }

            variant = Bitmap.createScaledBitmap(variant, (int)bitmapWidth, (int)bitmapHeight, false);
            return variant;
        } catch (Exception | Error e) {
            e.printStackTrace();
            // On failure, the unscaled input is returned. On success, the input is not recycled,
            // and createScaledBitmap may return the same object when the sizes already match.
            return variant;
        }
    }

    public static String saveImageToGallery(Bitmap bitmap) {

        File sd = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        File dest = new File(sd, "Baby Pics");
        dest.mkdirs();

        // Names differ by millisecond timestamp; a save within the same millisecond deletes and
        // replaces the earlier file.
        String imageName = "BabyPics-" + System.currentTimeMillis() + ".png";

        File file = new File(dest, imageName);
        if (file.exists()) file.delete();
        try{
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e){
            e.printStackTrace();
            // Returns an empty string on failure and the absolute path on success.
            return "";
        }
        return file.getAbsolutePath();
    }

    public static String saveThumbnail(Bitmap bitmap) {
        File dest = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // The leading dot hides the folder by Unix naming convention.
        dest = new File(dest, ".BabyArt/MyDesigns");
        dest.mkdirs();

        String imageName = "thumb"+ "-" + System.currentTimeMillis() + ".png";

        File file = new File(dest, imageName);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (Exception e){
            e.printStackTrace();
            // Unlike saveImageToGallery, failure here yields null rather than an empty string.
            return null;
        }
        return file.getAbsolutePath();
    }

    public static void shareImage(Context context, String filename) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            File fileIn = new File(filename);

            shareIntent.setType("image/*");
            // Non-subscribers get a subject plus promotional text ending in a store-listing link
            // built from the package name; subscribers share the image alone.
            if(!hasSubscription(context)) {
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                String shareMsg = context.getResources().getString(R.string.sharetext) + " " + context.getResources().getString(R.string.app_name) + ". " + context.getResources().getString(R.string.sharetext1) + "\n\n";
                shareMsg = shareMsg + "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
            }

            // The authority must match a FileProvider declared with this suffix. getUriForFile
            // throws IllegalArgumentException for files outside that provider's paths, and the
            // catch below absorbs it.
            String authorities = context.getPackageName() + ".provider";
            Uri photoUri = FileProvider.getUriForFile(context, authorities, fileIn);

            // Provide permission to share image...
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
            // The query runs after the type is set, so it finds the image handlers. Each one is
            // granted read and write access to the content URI so it can open it.
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION  | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
