/*
 * Image path and name, made Parcelable so they can travel in Android Bundles or Intents.
 */
package com.cysalor.connect.modules.whiteboard.insertImage.presentation

import android.os.Parcel
import android.os.Parcelable

data class ImageMetadata(
    val imagePath: String,
    val imageName: String
) : Parcelable {
  /**
   * Reads the fields in the order writeToParcel writes them; a null string throws
   * NullPointerException.
   */
  constructor(parcel: Parcel) : this(
      parcel.readString()!!,
      parcel.readString()!!
  )

  /**
   * Writes the path first, then the name; the parcel constructor depends on this order.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(imagePath)
    parcel.writeString(imageName)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<ImageMetadata> {
    override fun createFromParcel(parcel: Parcel): ImageMetadata {
      return ImageMetadata(parcel)
    }

    override fun newArray(size: Int): Array<ImageMetadata?> {
      return arrayOfNulls(size)
    }
  }

}
