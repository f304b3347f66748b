/*
 * Groups a list of Category objects under an int title and carries them between Android components
 * as a Parcelable. writeToParcel writes the title, then the list size, then each Category's six
 * fields inline. ParentCategoryCreator reads the title and size and rebuilds each entry with
 * Category.CREATOR, so the layout here depends on Category's own parcel order.
 */
package com.vellavia.pritavel.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ParentCategory implements Parcelable {

    /**
     * An int and not text; toString prints the number itself.
     */
    public final int title;
    public final List<Category> categories;

    public static final Creator<ParentCategory> CREATOR = new ParentCategoryCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ParentCategory)) return false;
        ParentCategory category = (ParentCategory) other;
        if (title != category.title) return false;
        return Intrinsics.areEqual(categories, category.categories);
    }

    @Override
    public final int hashCode() {
        int result = title;
        // Starts from title and folds in the list hash, so two groups with equal titles and equal
        // category lists in the same order hash alike.
        result = 31 * result + categories.hashCode();
        return result;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(title);
        // The count is written first so the reader knows how many inline Category records to
        // consume.
        out.writeInt(categories.size());
        for (Category category : categories) {
            category.writeToParcel(out, flags);
        }
    }

    @Override
    public final String toString() {
        return new StringBuilder("ParentCategory(title=").append(title).append(", categories=").append(categories).append(')').toString();
    }

    public ParentCategory(int title, List<Category> categories) {
        this.title = title;
        this.categories = categories;
    }

    public static final class ParentCategoryCreator implements Creator<ParentCategory> {
        @Override
        public ParentCategory createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int title = parcel.readInt();
            int size = parcel.readInt();
            // Presized to the count read from the parcel; the loop below then adds exactly that
            // many Category entries, none for a count of 0.
            ArrayList categories = new ArrayList(size);
            int i = 0;
            while (true) {
                if (i != size) {
                    categories.add(Category.CREATOR.createFromParcel(parcel));
                    i++;
                } else {
                    return new ParentCategory(title, categories);
                }
            }
        }

        @Override
        public ParentCategory[] newArray(int size) {
            return new ParentCategory[size];
        }
    }
}
