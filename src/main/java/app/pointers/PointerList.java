/*
 * Holds pointers in an ArrayList whose logical length is the separate count field, so stored
 * entries at or beyond count are ignored. Every method locks on the list. Removals compact the
 * kept entries toward the front in place, then lower count without trimming the list.
 * releaseAllExcept releases all other pointers at their last coordinates, while remove drops only
 * the given target.
 */
package app.pointers;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.keyboard.panel.PointerTarget;

import pointer.Pointer;

public final class PointerList {

    public final ArrayList pointers;
    /**
     * Logical length of the list; getPointers clamps it to the real size because it can exceed it.
     */
    public int count;
    
    public final int mode;

    public PointerList(int mode) {
        this.mode = mode;
        // Mode 1 starts with capacity 10 and count 0; any other mode starts empty with count 128,
        // which getPointers caps at the real size, so an empty list still yields an empty view.
        switch (mode) {
            case 1 :
                this.pointers = new ArrayList(10);
                this.count = 0;
                break;
            default :
                this.pointers = new ArrayList();
                this.count = 128;
                break;
        }
    }

    public List getPointers() {
        synchronized (this.pointers) {
            // Returns a read-only copy, so later compaction does not change what the caller holds.
            return Collections.unmodifiableList(new ArrayList(this.pointers.subList(0, Math.min(this.count, this.pointers.size()))));
        }
    }

    // Keeps only the given target and releases every other pointer.
    public void releaseAllExcept(long eventTime, PointerTarget target) {
        synchronized (this.pointers) {
            ArrayList pointers = this.pointers;
            int size = this.count;
            int index = 0;
            int writeIndex = 0;
            int matches = 0;
            while (index < size) {
                Pointer pointer = (Pointer) pointers.get(index);
                if (pointer == target) {
                    matches++;
                    if (matches > 1) {
                        Log.w("n", "Found duplicated element in releaseAllPointersExcept: " + target);
                    }
                    // Every copy of target is kept and shifted down; for [A,T,B] with target T, A
                    // and B are released, T moves to slot 0 and count becomes 1.
                    if (writeIndex != index) {
                        pointers.set(writeIndex, pointer);
                    }
                    writeIndex++;
                } else {
                    PointerTarget pointerTarget = (PointerTarget) pointer;
                    pointerTarget.release(pointerTarget.lastX, pointerTarget.lastY, eventTime);
                    pointerTarget.onReleased();
                }
                index++;
            }
            this.count = writeIndex;
            return;
        }
    }

    public void remove(PointerTarget target) {
        synchronized (this.pointers) {
            ArrayList pointers = this.pointers;
            int count = this.count;
            int index = 0;
            int target_index = 0;
            while (index < count) {
                Pointer pointer = (Pointer) pointers.get(index);
                // Copies of target are skipped; a match after the first finds target_index behind
                // index, which triggers the warning. For [A,T,B], B moves to slot 1 and count
                // becomes 2.
                if (pointer == target) {
                    if (target_index != index) {
                        Log.w("n", "Found duplicated element in remove: " + target);
                    }
                } else {
                    if (target_index != index) {
                        pointers.set(target_index, pointer);
                    }
                    target_index += 1;
                }
                index += 1;
            }
            this.count = target_index;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 1 :
                synchronized (this.pointers) {
                    StringBuilder pointersStringBuilder = new StringBuilder();
                    ArrayList pointers = this.pointers;
                    int count = this.count;
                    for (int i = 0; i < count; i++) {
                        Pointer pointer = (Pointer) pointers.get(i);
                        if (pointersStringBuilder.length() > 0) {
                            pointersStringBuilder.append(" ");
                        }
                        pointersStringBuilder.append(pointer.toString());
                    }
                    // Mode 1 yields the pointers space-separated inside brackets, such as "[p q]".
                    pointersStringBuilder.insert(0, "[");
                    pointersStringBuilder.append("]");
                    return pointersStringBuilder.toString();
                }
            default :
                return super.toString();
        }
    }
}
