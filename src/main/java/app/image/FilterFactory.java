/*
 * Builds the image filter for a numbered slot from 0 to 17 and keeps it in a static array of 18
 * TemplateData entries shared by all callers. Each call to getFactory constructs a fresh filter of
 * the matching class, overwrites that slot and returns whatever the slot then holds, so earlier
 * instances are replaced rather than reused. Construction failures are swallowed and leave the
 * slot as it was.
 */
package app.image;

import android.content.Context;

import base.BaseFactory;
import filters.Filter0;
import filters.Filter1;
import filters.Filter10;
import filters.Filter11;
import filters.Filter12;
import filters.Filter13;
import filters.Filter14;
import filters.Filter15;
import filters.Filter16;
import filters.Filter17;
import filters.Filter2;
import filters.Filter3;
import filters.Filter4;
import filters.Filter5;
import filters.Filter6;
import filters.Filter7;
import filters.Filter8;
import filters.Filter9;
import filters.TemplateData;

public class FilterFactory extends BaseFactory {

    /**
     * Created on first use with one slot per filter class. Slot i holds the Filter object built
     * most recently for index i, or null if none has been built successfully.
     */
    private static TemplateData[] factories;

    public static TemplateData getFactory(Context context, int index){
        // The array is never resized, so index must lie within 0 to 17. Any other value matches no
        // case and then throws ArrayIndexOutOfBoundsException on the return line.
        if(factories == null) factories = new TemplateData[18];
        switch(index){
            case 0:
                // Any Throwable, including Errors such as OutOfMemoryError, is caught and dropped.
                // For example, if Filter0's constructor fails on the first call, slot 0 stays null
                // and null is returned. On a later failure, the previously built Filter0 is
                // returned instead.
                try {
                    factories[0] = new Filter0(context);
                }catch (Throwable e){
                }
                break;
            case 1:
                try {
                    factories[1] = new Filter1(context);
                }catch (Throwable e){
                }
                break;
            case 2:
                try {
                    factories[2] = new Filter2(context);
                }catch (Throwable e){
                }
                break;
            case 3:
                try {
                    factories[3] = new Filter3(context);
                }catch (Throwable e){
                }
                break;
            case 4:
                try {
                    factories[4] = new Filter4(context);
                }catch (Throwable e){
                }
                break;
            case 5:
                try {
                    factories[5] = new Filter5(context);
                }catch (Throwable e){
                }
                break;
            case 6:
                try {
                    factories[6] = new Filter6(context);
                }catch (Throwable e){
                }
                break;
            case 7:
                try {
                    factories[7] = new Filter7(context);
                }catch (Throwable e){
                }
                break;
            case 8:
                try {
                    factories[8] = new Filter8(context);
                }catch (Throwable e){
                }
                break;
            case 9:
                try {
                    factories[9] = new Filter9(context);
                }catch (Throwable e){
                }
                break;
            case 10:
                try {
                    factories[10] = new Filter10(context);
                }catch (Throwable e){
                }
                break;
            case 11:
                try {
                    factories[11] = new Filter11(context);
                }catch (Throwable e){
                }
                break;
            case 12:
                try {
                    factories[12] = new Filter12(context);
                }catch (Throwable e){
                }
                break;
            case 13:
                try {
                    factories[13] = new Filter13(context);
                }catch (Throwable e){
                }
                break;
            case 14:
                try {
                    factories[14] = new Filter14(context);
                }catch (Throwable e){
                }
                break;
            case 15:
                try {
                    factories[15] = new Filter15(context);
                }catch (Throwable e){
                }
                break;
            case 16:
                try {
                    factories[16] = new Filter16(context);
                }catch (Throwable e){
                }
                break;
            case 17:
                try {
                    factories[17] = new Filter17(context);
                }catch (Throwable e){
                }
                break;
        }
        // Returns the slot rather than a local variable, so the caller gets either the instance
        // just built or the one left from an earlier call.
        return factories[index];
    }
}
