/*
 * Wires the attachments module into Dagger: the binds map each domain interface onto its Impl
 * class, and the companion provides a SharedPreferences file qualified by the name Attachments.
 */
package com.cysalor.connect.modules.attachments.di

import android.content.Context
import android.content.SharedPreferences
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl
import com.cysalor.connect.modules.attachments.domain.AttachmentFilesManager
import com.cysalor.connect.modules.attachments.domain.AttachmentsRepository
import dagger.Binds
import dagger.Module
import dagger.Provides
import javax.inject.Named

@Module
abstract class AttachmentModule {

  @Binds
  internal abstract fun bindSessionAttachmentRepository(impl: AttachmentsRepositoryImpl): AttachmentsRepository

  @Binds
  internal abstract fun bindFileManager(impl: AttachmentFilesManagerImpl): AttachmentFilesManager

  @Module
  companion object {
    @Provides
    @Named("Attachments")
    fun provideSharedPreference(context: Context): SharedPreferences {
      // MODE_PRIVATE keeps the SessionAttachments file to this app; an injection point must carry
      // the same Named qualifier to receive this instance.
      return context.getSharedPreferences("SessionAttachments", Context.MODE_PRIVATE)
    }
  }
}
