/*
 * Builds and holds the app's dependency graph on top of Dagger's runtime classes. The Builder
 * takes the Application, creates the four modules and calls the constructor, whose initialize
 * assigns every root provider in dependency order. When an Activity, fragment or the messaging
 * service is injected, a DispatchingAndroidInjector looks up its class in a Class-to-factory map,
 * and the matching factory creates a fresh subcomponent for that one instance. Each subcomponent's
 * initialize chains its own providers onto the root's cached ones. Providers wrapped in
 * DoubleCheck build their object once per owning component; bare factory providers build a new
 * object on every get().
 */
package com.cysalor.connect.core.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.cysalor.cloudmessaging.NotificationHandling;
import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl;
import com.cysalor.cloudmessaging.data.repository.CMRepositoryImpl_Factory;
import com.cysalor.cloudmessaging.data.source.CMLocalDS;
import com.cysalor.cloudmessaging.data.source.CMLocalDS_Factory;
import com.cysalor.cloudmessaging.data.source.CMRemoteDS_Factory;
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration;
import com.cysalor.cloudmessaging.data.source.CMTokenRegistration_Factory;
import com.cysalor.cloudmessaging.data.source.NotificationScope_Factory;
import com.cysalor.cloudmessaging.di.CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ClearMessagesCountUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ClearMessagesCountUseCase_Factory;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetScreensMessagesCountUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.GetTotalMessagesCountUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.MarkScreenMessagesReadUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.ReceiveMessageUseCase;
import com.cysalor.cloudmessaging.domain.interactors.messages_count.SaveMessagesCountUseCase;
import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase;
import com.cysalor.cloudmessaging.domain.interactors.token.RegisterCMTokenUseCase_Factory;
import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase;
import com.cysalor.cloudmessaging.domain.interactors.token.UnRegisterCMTokenUseCase_Factory;
import com.cysalor.cloudmessaging.domain.interactors.token.UpdateCMTokenUseCase;
import com.cysalor.cloudmessaging.domain.repository.CMRepository;
import com.cysalor.cloudmessaging.presentation.CloudMessagingService;
import com.cysalor.cloudmessaging.presentation.CloudMessagingService_MembersInjector;
import com.cysalor.cloudmessaging.presentation.viewmodel.CMCountViewModel;
import com.cysalor.cloudmessaging.presentation.viewmodel.CMTokenViewModel;
import com.cysalor.connect.core.application.TutoringApplication;
import com.cysalor.connect.core.application.TutoringApplication_MembersInjector;
import com.cysalor.connect.core.data.executors.ThreadExecutor;
import com.cysalor.connect.core.presentation.view.BitmapProvider;
import com.cysalor.connect.core.presentation.view.StringsProvider;
import com.cysalor.connect.core.presentation.viewmodel.TutoringViewModelFactory;
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl;
import com.cysalor.connect.modules.attachments.data.AttachmentFilesManagerImpl_Factory;
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl;
import com.cysalor.connect.modules.attachments.data.AttachmentsRepositoryImpl_Factory;
import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS;
import com.cysalor.connect.modules.attachments.data.source.AttachmentsLocalDS_Factory;
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS;
import com.cysalor.connect.modules.attachments.data.source.AttachmentsRemoteDS_Factory;
import com.cysalor.connect.modules.attachments.di.AttachmentModule_Companion_ProvideSharedPreferenceFactory;
import com.cysalor.connect.modules.attachments.domain.interactor.CancelAttachmentDownload;
import com.cysalor.connect.modules.attachments.domain.interactor.CancelAttachmentDownload_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearExpiredSessionsData;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearExpiredSessionsData_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearFailedDownloadStatus;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearFailedDownloadStatus_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearSessionData;
import com.cysalor.connect.modules.attachments.domain.interactor.ClearSessionData_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.DownloadAttachment;
import com.cysalor.connect.modules.attachments.domain.interactor.DownloadAttachment_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ExtractAttachmentFiles;
import com.cysalor.connect.modules.attachments.domain.interactor.ExtractAttachmentFiles_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.GetAttachmentDownloadUrl;
import com.cysalor.connect.modules.attachments.domain.interactor.GetAttachmentDownloadUrl_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages;
import com.cysalor.connect.modules.attachments.domain.interactor.GetSessionImages_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionAttachmentsDownloaded;
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionAttachmentsDownloaded_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionHasAttachment;
import com.cysalor.connect.modules.attachments.domain.interactor.IsSessionHasAttachment_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.ObserveAttachmentDownload;
import com.cysalor.connect.modules.attachments.domain.interactor.ObserveAttachmentDownload_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment;
import com.cysalor.connect.modules.attachments.domain.interactor.PrepareSessionAttachment_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS;
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentIDS_Factory;
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentPath;
import com.cysalor.connect.modules.attachments.domain.interactor.SaveAttachmentPath_Factory;
import com.cysalor.connect.modules.log.data.repository.LogsRepositoryImpl;
import com.cysalor.connect.modules.log.data.repository.LogsRepositoryImpl_Factory;
import com.cysalor.connect.modules.log.data.source.LogsRemoteDS;
import com.cysalor.connect.modules.log.data.source.LogsRemoteDS_Factory;
import com.cysalor.connect.modules.log.domain.interactor.UploadLogsUseCase;
import com.cysalor.connect.modules.log.domain.repository.LogsRepository;
import com.cysalor.connect.modules.main.di.MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector;
import com.cysalor.connect.modules.main.presentation.view.MainActivity;
import com.cysalor.connect.modules.main.presentation.view.MainActivity_MembersInjector;
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel;
import com.cysalor.connect.modules.main.presentation.viewmodel.MainViewModel_Factory;
import com.cysalor.connect.modules.notification.data.NotificationHandlingImp;
import com.cysalor.connect.modules.notification.data.NotificationHandlingImp_Factory;
import com.cysalor.connect.modules.payment.data.repository.PaymentRepositoryImpl;
import com.cysalor.connect.modules.payment.data.repository.PaymentRepositoryImpl_Factory;
import com.cysalor.connect.modules.payment.data.source.PaymentRemoteDS;
import com.cysalor.connect.modules.payment.data.source.PaymentRemoteDS_Factory;
import com.cysalor.connect.modules.payment.domain.interactor.CheckPaymentStateUseCase;
import com.cysalor.connect.modules.payment.domain.interactor.CheckPaymentStateUseCase_Factory;
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase;
import com.cysalor.connect.modules.payment.domain.interactor.PaymentStateUseCase_Factory;
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS;
import com.cysalor.connect.modules.screen_logging.data.source.LoggingDS_Factory;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule_ProvideLoggingRepositoryImplFactory;
import com.cysalor.connect.modules.screen_logging.di.LoggingDataModule_ProvideLoggingUseCaseFactory;
import com.cysalor.connect.modules.screen_logging.domain.interactor.LogUserDataUseCase;
import com.cysalor.connect.modules.screen_logging.domain.repository.LogDataRepository;
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS;
import com.cysalor.connect.modules.sessions.data.SessionsRemoteDS_Factory;
import com.cysalor.connect.modules.sessions.data.SessionsRepositoryImpl;
import com.cysalor.connect.modules.sessions.data.SessionsRepositoryImpl_Factory;
import com.cysalor.connect.modules.sessions.data.source.SessionsLocalDS;
import com.cysalor.connect.modules.sessions.domain.interactor.CancelUpcomingSession;
import com.cysalor.connect.modules.sessions.domain.interactor.CancelUpcomingSession_Factory;
import com.cysalor.connect.modules.sessions.domain.interactor.GetLanguageQualifierUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.GetLanguageQualifierUseCase_Factory;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessions;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessionsWithPaymentStateUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessionsWithPaymentStateUseCase_Factory;
import com.cysalor.connect.modules.sessions.domain.interactor.GetSessions_Factory;
import com.cysalor.connect.modules.sessions.domain.interactor.JoinGoingSession;
import com.cysalor.connect.modules.sessions.domain.interactor.JoinGoingSession_Factory;
import com.cysalor.connect.modules.sessions.domain.interactor.SaveLanguageQualifierUseCase;
import com.cysalor.connect.modules.sessions.domain.interactor.SaveLanguageQualifierUseCase_Factory;
import com.cysalor.connect.modules.sessions.domain.interactor.StartSession;
import com.cysalor.connect.modules.sessions.domain.interactor.StartSession_Factory;
import com.cysalor.connect.modules.sessions.presentation.view.SessionsAdapter;
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment;
import com.cysalor.connect.modules.sessions.presentation.view.SessionsFragment_MembersInjector;
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsViewModel;
import com.cysalor.connect.modules.sessions.presentation.viewmodel.SessionsViewModel_Factory;
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity;
import com.cysalor.connect.modules.splash.presentation.view.SplashActivity_MembersInjector;
import com.cysalor.connect.modules.splash.presentation.viewmodel.SplashViewModel;
import com.cysalor.connect.modules.splash.presentation.viewmodel.SplashViewModel_Factory;
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl;
import com.cysalor.connect.modules.usermanagement.data.repository.AuthenticationRepositoryImpl_Factory;
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache;
import com.cysalor.connect.modules.usermanagement.data.source.local.UserCache_Factory;
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS;
import com.cysalor.connect.modules.usermanagement.data.source.local.UserLocalDS_Factory;
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS;
import com.cysalor.connect.modules.usermanagement.data.source.remote.UserRemoteDS_Factory;
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector;
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector;
import com.cysalor.connect.modules.usermanagement.di.SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector;
import com.cysalor.connect.modules.usermanagement.domain.interactor.CreateUserPasswordUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.CreateUserPasswordUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.GetUserUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.IsUserLoggedInUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.IsUserLoggedInUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SaveUserUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SaveUserUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignInUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignOutUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.SignOutUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.StartLoggingUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.interactor.VerifyUserUseCase;
import com.cysalor.connect.modules.usermanagement.domain.interactor.VerifyUserUseCase_Factory;
import com.cysalor.connect.modules.usermanagement.domain.repository.AuthenticationRepository;
import com.cysalor.connect.modules.usermanagement.domain.repository.UserRepository;
import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment;
import com.cysalor.connect.modules.usermanagement.presentation.view.CreatePasswordFragment_MembersInjector;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInActivity;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInEmailStepFragment_MembersInjector;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment;
import com.cysalor.connect.modules.usermanagement.presentation.view.SignInPasswordStepFragment_MembersInjector;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordViewModel;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.CreatePasswordViewModel_Factory;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.EmailStepViewModel;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.EmailStepViewModel_Factory;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepViewModel;
import com.cysalor.connect.modules.usermanagement.presentation.viewmodel.PasswordStepViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.ActionsChannelRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.ActionsChannelRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.AppStatusRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.AppStatusRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.CallRouterImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.CallRouterImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.DrawingRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.DrawingRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.MessengerRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.MessengerRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.SecondaryCallRouterImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.SecondaryCallRouterImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.TimerRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.TimerRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.repository.WhiteboardRepositoryImpl;
import com.cysalor.connect.modules.whiteboard.data.repository.WhiteboardRepositoryImpl_Factory;
import com.cysalor.connect.modules.whiteboard.data.source.FireBaseDrawingDS;
import com.cysalor.connect.modules.whiteboard.data.source.FireBaseDrawingDS_Factory;
import com.cysalor.connect.modules.whiteboard.data.source.InvitedStudentDS;
import com.cysalor.connect.modules.whiteboard.data.source.InvitedStudentDS_Factory;
import com.cysalor.connect.modules.whiteboard.data.source.LeaveSessionDS;
import com.cysalor.connect.modules.whiteboard.data.source.LeaveSessionDS_Factory;
import com.cysalor.connect.modules.whiteboard.data.source.TimerLocalDS;
import com.cysalor.connect.modules.whiteboard.data.source.TimerLocalDS_Factory;
import com.cysalor.connect.modules.whiteboard.data.source.remote.DrawingDS;
import com.cysalor.connect.modules.whiteboard.data.source.remote.DrawingDS_Factory;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule_ProvideAgoraCallProviderFactory;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule_ProvideMillicastCallProviderFactory;
import com.cysalor.connect.modules.whiteboard.di.ProvidersModule_ProvideMillicastSwitchableCallProviderFactory;
import com.cysalor.connect.modules.whiteboard.di.WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease;
import com.cysalor.connect.modules.whiteboard.domain.interactor.CloseSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.CloseSessionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.EndSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.EndSessionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetActionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetChatMessagesUpdates;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetChatMessagesUpdates_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetImagePathByImageName;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetImagePathByImageName_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetInvitedStudentsStatusUpdates;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetInvitedStudentsStatusUpdates_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetMessagesNotificationsCountChangeUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetMessagesNotificationsCountChangeUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetNotificationsCountChangeUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetNotificationsCountChangeUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetPreviousDrawingUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetPreviousDrawingUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionCountDownTimeUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionCountDownTimeUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionInfoUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetSessionInfoUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetStudentActionsUpdatesUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetStudentActionsUpdatesUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetTimerUpdatesUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetTimerUpdatesUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetUserConnectionStatusUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.GetUserConnectionStatusUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ListenToStudentChannelUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ListenToStudentChannelUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.MuteSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.MuteSessionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ObserveOnOfflineStudents;
import com.cysalor.connect.modules.whiteboard.domain.interactor.ObserveOnOfflineStudents_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.OnClearActionsRepoUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.OnClearActionsRepoUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveDrawingDimensUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveDrawingDimensUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveSessionTimeUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SaveSessionTimeUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendActionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendAppStatusUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendAppStatusUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendClearAllActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendClearAllActionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendCreateShapeActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendCreateShapeActionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendEducatorStatusAction;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendEducatorStatusAction_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendFailureActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendFailureActionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendImageActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendImageActionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendMuteActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendMuteActionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendResetAction;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendResetAction_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendUnMuteActionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.SendUnMuteActionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.StartSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.StartSessionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteSessionUseCase;
import com.cysalor.connect.modules.whiteboard.domain.interactor.UnMuteSessionUseCase_Factory;
import com.cysalor.connect.modules.whiteboard.domain.repository.ActionsChannelRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.AppStatusRepository;
import com.cysalor.connect.modules.whiteboard.domain.repository.SecondaryCallRouter;
import com.cysalor.connect.modules.whiteboard.insertImage.presentation.AttachmentsViewModel;
import com.cysalor.connect.modules.whiteboard.insertImage.presentation.AttachmentsViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.MicToggleReducer;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.MicToggleReducer_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SendStudentActionReducer;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SendStudentActionReducer_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SessionPlayReducer;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.SessionPlayReducer_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.StudentOnlineStatusReducer;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.StudentOnlineStatusReducer_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.StudentReceivedActionsReducer;
import com.cysalor.connect.modules.whiteboard.presentation.reducers.StudentReceivedActionsReducer_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity;
import com.cysalor.connect.modules.whiteboard.presentation.view.WhiteboardActivity_MembersInjector;
import com.cysalor.connect.modules.whiteboard.presentation.view.custom.StudentsView;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ActionsViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.ActionsViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.DrawingViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.DrawingViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.NotificationsViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.NotificationsViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardChatViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardChatViewModel_Factory;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardViewModel;
import com.cysalor.connect.modules.whiteboard.presentation.viewmodel.WhiteboardViewModel_Factory;
import com.cysalor.networkmanager.data.datasource.local.cache.TokenSharedPreference;
import com.cysalor.networkmanager.data.datasource.remote.network.retrofit.RetrofitNetwork;
import com.cysalor.networkmanager.di.NetworkManagerModule;
import com.cysalor.networkmanager.di.NetworkManagerModule_ProvideUserTokenSharedPreferenceFactory;
import com.cysalor.networkmanager.di.NetworkManagerModule_ProvidesNaNetworkFactory;
import com.cysalor.networkmanager.di.NetworkManagerModule_ProvidesNetworkManagerFactory;
import com.cysalor.networkmanager.network.NAAuthNetwork;
import com.cysalor.networkmanager.network.NANetwork;
import com.cysalor.rxdownloadmanger.IDownloadManger;
import com.cysalor.rxdownloadmanger.downloaders.SerialDownloader;
import com.cysalor.sessionlibrary.message.ChatRoom;
import com.cysalor.sessionlibrary.message.ChatRoom_Factory;
import com.cysalor.sessionlibrary.message.data.source.ChatLogin;
import com.cysalor.sessionlibrary.message.data.source.ChatLogin_Factory;
import com.cysalor.sessionlibrary.session.CysalorCallProvider;
import com.cysalor.sessionlibrary.session.CysalorSwitchableCallProvider;
import com.cysalor.sessionlibrary.session.agora.AgoraCallProvider;
import com.cysalor.sessionlibrary.session.millicast.MillicastCallProvider;
import com.cysalor.sessionlibrary.session.millicast.MillicastCallProvider_Companion_Factory_Factory;
import com.cysalor.sessionlibrary.session.millicast.MillicastCaller;
import com.cysalor.sessionlibrary.session.millicast.MillicastCaller_Companion_Factory_Factory;
import com.cysalor.sessionlibrary.session.millicast.MillicastSwitchableCallProvider;
import com.cysalor.sessionlibrary.session.millicast.MillicastSwitchableCallProvider_Companion_Factory_Factory;
import com.cysalor.sessionlibrary.session.millicast.audioutils.AppRTCAudioManager;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.di.RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory;
import com.cysalor.sessionlibrary.session.millicast.network.MillicastService;
import com.cysalor.sessionlibrary.session.millicast.network.MillicastService_Factory;
import com.cysalor.sessionlibrary.session.millicast.rtc.PeerConnectionStore;
import com.cysalor.sessionlibrary.session.millicast.util.ConnectivityMonitorImpl;
import com.cysalor.sessionlibrary.session.millicast.util.ConnectivityMonitorImpl_Factory;
import com.cysalor.sessionlibrary.session.millicast.util.NetworkMonitoring;
import com.cysalor.sessionlibrary.session.millicast.util.NetworkMonitoring_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The raw (Provider) casts below pass a Provider of an implementation type where a Provider of its
 * interface is expected, for example Provider<AuthenticationRepositoryImpl> as
 * Provider<UserRepository>; these two suppressions cover exactly those casts.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Unscoped factory for the notification handler. It is only read through
  // bindsNotificationHandling$app_googleReleaseProvider, which caches the first instance, so in
  // practice one NotificationHandlingImp is built.
  private Provider<NotificationHandlingImp> notificationHandlingImpProvider;

  // Each get() returns a new, stateless factory object. The factory's create(service) then builds
  // a new messaging subcomponent for each CloudMessagingService instance that is injected.
  private Provider<CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.Factory> cloudMessagingServiceSubcomponentFactoryProvider;

  // Registered under SignInActivity.class in every dispatching map, so the root injector and each
  // subcomponent's injector can all build a sign-in subcomponent.
  private Provider<ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.Factory> signInActivitySubcomponentFactoryProvider;

  // Registered under SplashActivity.class. A new factory is returned on every get(), so nothing is
  // shared between two splash screens.
  private Provider<ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

  // Registered under MainActivity.class. Each MainActivity instance gets its own
  // MainActivitySubcomponentImpl and therefore its own cached MainViewModel.
  private Provider<ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  // Registered under WhiteboardActivity.class. A new subcomponent per activity means all
  // whiteboard repositories and call providers cached there are dropped with that activity.
  private Provider<ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.Factory> whiteboardActivitySubcomponentFactoryProvider;

  // One Gson for the whole app. It is shared by the network layer, the local data sources,
  // notification handling and the messaging service's injected field.
  private Provider<Gson> provideGsonProvider;

  // Cached token storage. It is built from Context and Gson, and only the RetrofitNetwork provider
  // reads it.
  private Provider<TokenSharedPreference> provideUserTokenSharedPreferenceProvider;

  // Cached RetrofitNetwork. The NANetwork provider wraps it, so both objects are built once, in
  // that order, on the first network request.
  private Provider<RetrofitNetwork> providesNaNetworkProvider;

  // App-wide NANetwork. Every remote data source in this file takes it together with an
  // NAAuthNetwork scope that picks the auth context for its calls.
  private Provider<NANetwork> providesNetworkManagerProvider;

  // Cached payment scope. It is read only by the PaymentRemoteDS providers in the sign-in and main
  // activity subcomponents.
  private Provider<NAAuthNetwork> providePaymentAuthScope$app_googleReleaseProvider;

  // Wraps the exact Application passed to the Builder, so get() always returns that same object
  // and never creates one.
  private Provider<Application> applicationProvider;

  // Cached messaging repository. Every token and message-count use case, in every subcomponent,
  // receives this one CMRepositoryImpl.
  private Provider<CMRepository> provideFcmRepository$CloudMessaging_googleReleaseProvider;

  // App-wide UserRepository, backed by the first AuthenticationRepositoryImpl built. Nearly every
  // data source and use case that needs the user reads it.
  private Provider<UserRepository> bindUserRepo$app_googleReleaseProvider;

  // App-wide NotificationHandling. It is injected into CloudMessagingService on each service
  // injection.
  private Provider<NotificationHandling> bindsNotificationHandling$app_googleReleaseProvider;

  // Cached auth scope for user-management calls. Only UserRemoteDS receives it.
  private Provider<NAAuthNetwork> provideUserManagementScope$app_googleReleaseProvider;

  // Unscoped, but its only consumer chain ends in the cached user repository. UserLocalDS
  // providers in subcomponents (via LoggingDS) each get their own UserCache over the same
  // SharedPreferences.
  private Provider<UserCache> userCacheProvider;

  // Root SharedPreferences, cached. The sessions-fragment and whiteboard subcomponents declare a
  // field with the same name for attachment preferences. Inside those classes the unqualified name
  // means their own field, and DaggerAppComponent.this is needed to reach this one.
  private Provider<SharedPreferences> provideSharedPreferenceProvider;

  // Cached Context derived from the Application by AppModule. Most Android-facing objects here
  // take this rather than the Application directly.
  private Provider<Context> provideContextProvider;

  // Unscoped. A new UserLocalDS is built each time a consumer asks for one: the authentication
  // repository and each LoggingDS.
  private Provider<UserLocalDS> userLocalDSProvider;

  // Unscoped remote user source built from the network manager, the user-management scope and
  // Gson.
  private Provider<UserRemoteDS> userRemoteDSProvider;

  // Unscoped factory. It is cached twice under different fields: app-wide as UserRepository and
  // per sign-in subcomponent as AuthenticationRepository. The two are separate objects.
  private Provider<AuthenticationRepositoryImpl> authenticationRepositoryImplProvider;

  // Cached tutoring scope. It is used by logs, sessions, attachments, leave-session and
  // invited-student data sources.
  private Provider<NAAuthNetwork> provideTutoringAuthScope$app_googleReleaseProvider;

  // Provider form of GetUserUseCase for the main and whiteboard view models. It creates a new use
  // case on each get(), each over the cached UserRepository.
  private Provider<GetUserUseCase> getUserUseCaseProvider;

  // Unscoped log upload source built from the network manager and the tutoring scope.
  private Provider<LogsRemoteDS> logsRemoteDSProvider;

  // Unscoped. It becomes effectively single because the bind provider below caches the first
  // instance.
  private Provider<LogsRepositoryImpl> logsRepositoryImplProvider;

  // Cached LogsRepository. Only uploadLogsUseCase() reads it.
  private Provider<LogsRepository> bindLogsRepositoryProvider;

  // Cached notifications scope used when registering the messaging token with the backend.
  private Provider<NAAuthNetwork> provideNotificationsScope$CloudMessaging_googleReleaseProvider;

  // Unscoped token registration source. It is built once because the repository consuming it is
  // cached.
  private Provider<CMTokenRegistration> cMTokenRegistrationProvider;

  // Local store for messaging data, built over the root SharedPreferences and Gson.
  private Provider<CMLocalDS> cMLocalDSProvider;

  // Unscoped. It is made single by the DoubleCheck wrapper stored in
  // provideFcmRepository$CloudMessaging_googleReleaseProvider.
  private Provider<CMRepositoryImpl> cMRepositoryImplProvider;

  // Cached string lookup, built from the Application. It is read by SessionsViewModel.
  private Provider<StringsProvider> provideStringProvider;

  // Cached sessions local store. It is shared by the sessions repository, the whiteboard
  // repository, both call routers and the mute action, so they all see the same session data.
  private Provider<SessionsLocalDS> provideSessionsLocalDSProvider;

  // Unscoped, but its only consumer is the cached download manager, so one SerialDownloader is
  // built, when the manager is first requested.
  private Provider<SerialDownloader> provideSeriesDownloaderProvider;

  // Cached download manager. The attachment download, observe, clear-failed and cancel use cases
  // all talk to this one object, so download state is shared across screens.
  private Provider<IDownloadManger> provideDownloadManagerProvider;

  // Cached logging scope, passed to each LoggingDS.
  private Provider<NAAuthNetwork> provideLoggingAuthScope$app_googleReleaseProvider;

  // Cached chat login. The whiteboard repository and every ChatRoom built in a whiteboard
  // subcomponent share it.
  private Provider<ChatLogin> chatLoginProvider;

  // Cached Firestore instance, used by the Firebase drawing source and the app status repository.
  private Provider<FirebaseFirestore> provideFirebaseFireStoreProvider;

  // Cached executor handed to the student online-status and received-actions reducers, so both run
  // on the same executor.
  private Provider<ThreadExecutor> provideReducerExecutorProvider;

  // Cached bitmap helper built from the Application, used by DrawingViewModel.
  private Provider<BitmapProvider> provideBitmapProvider;

  // Private, so Builder.build() is the only way in. It receives module instances that build()
  // creates fresh.
  private DaggerAppComponent(AppModule appModuleParam,
      NetworkManagerModule networkManagerModuleParam, NetworkAuthModule networkAuthModuleParam,
      ExecutorsModule executorsModuleParam, Application applicationParam) {

    // All wiring happens here, before any inject call can run, so every provider field is non-null
    // once construction returns.
    initialize(appModuleParam, networkManagerModuleParam, networkAuthModuleParam, executorsModuleParam, applicationParam);

  }

  // Entry point for the application class. application(...) must be called before build(), or
  // build() throws.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Root-level injector map with five entries: the four activities and the messaging service. The
  // raw casts widen each typed factory provider to Provider<AndroidInjector.Factory<?>>.
  // ImmutableMap.of rejects duplicate keys, so each class may appear only once.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // Activities injected straight from this map get a subcomponent, but fragments cannot be
    // resolved here. Fragment factories exist only in the maps of the subcomponents that own them.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider, SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider, MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider, WhiteboardActivity.class, (Provider) whiteboardActivitySubcomponentFactoryProvider, CloudMessagingService.class, (Provider) cloudMessagingServiceSubcomponentFactoryProvider);
  }

  // Builds a new injector and a new map on each call. The String-keyed map is empty, so lookups
  // match by Class only. A class missing from the Class map cannot be injected through this
  // injector.
  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
  }

  // Builds a new GetUserUseCase on each call, always over the one cached UserRepository.
  private GetUserUseCase getUserUseCase() {
    return new GetUserUseCase(bindUserRepo$app_googleReleaseProvider.get());
  }

  // Calls getUserUseCase() again, so the UploadLogsUseCase holds a different GetUserUseCase object
  // than the one injected into the application, though both share the same repository.
  private UploadLogsUseCase uploadLogsUseCase() {
    return new UploadLogsUseCase(bindLogsRepositoryProvider.get(), getUserUseCase());
  }

  // Order matters. Each create(...) captures the current value of the provider fields passed to
  // it, so a field must be assigned before any line that passes it on. For example,
  // provideContextProvider is set before provideSharedPreferenceProvider, which is set before
  // userCacheProvider.
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam,
      final NetworkManagerModule networkManagerModuleParam,
      final NetworkAuthModule networkAuthModuleParam,
      final ExecutorsModule executorsModuleParam, final Application applicationParam) {
    // Anonymous providers are used here instead of DoubleCheck. Every get() returns a new factory
    // bound to this component, and creating a factory does no other work.
    this.splashActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.Factory get() {
        return new SplashActivitySubcomponentFactory();
      }
    };
    this.signInActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.Factory get() {
        return new SignInActivitySubcomponentFactory();
      }
    };
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    this.whiteboardActivitySubcomponentFactoryProvider = new Provider<ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.Factory>() {
      @Override
      public ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.Factory get() {
        return new WhiteboardActivitySubcomponentFactory();
      }
    };
    this.cloudMessagingServiceSubcomponentFactoryProvider = new Provider<CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.Factory>() {
      @Override
      public CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.Factory get() {
        return new CloudMessagingServiceSubcomponentFactory();
      }
    };
    // The Application is the graph's only external input. Everything that needs Context or
    // Application starts from this provider.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck calls the AppModule method on the first get() and returns the cached result
    // afterwards.
    this.provideContextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam, applicationProvider));
    // Reads Context only when first requested, so SharedPreferences is opened lazily, on first use
    // rather than at startup.
    this.provideSharedPreferenceProvider = DoubleCheck.provider(AppModule_ProvideSharedPreferenceFactory.create(provideContextProvider));
    // Unscoped, so each UserLocalDS that is built gets its own UserCache, all reading the same
    // cached SharedPreferences.
    this.userCacheProvider = UserCache_Factory.create(provideSharedPreferenceProvider);
    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));
    this.userLocalDSProvider = UserLocalDS_Factory.create(userCacheProvider, provideGsonProvider);
    // The first get() on providesNetworkManagerProvider triggers this chain: NetworkManager needs
    // RetrofitNetwork, which needs the token preference, which needs Context and Gson. Each of
    // these is built once and reused.
    this.provideUserTokenSharedPreferenceProvider = DoubleCheck.provider(NetworkManagerModule_ProvideUserTokenSharedPreferenceFactory.create(networkManagerModuleParam, provideContextProvider, provideGsonProvider));
    this.providesNaNetworkProvider = DoubleCheck.provider(NetworkManagerModule_ProvidesNaNetworkFactory.create(networkManagerModuleParam, provideUserTokenSharedPreferenceProvider, provideGsonProvider));
    this.providesNetworkManagerProvider = DoubleCheck.provider(NetworkManagerModule_ProvidesNetworkManagerFactory.create(networkManagerModuleParam, providesNaNetworkProvider, provideGsonProvider));
    // Each NetworkAuthModule scope is wrapped separately. The user-management, tutoring, payment
    // and logging scopes are four distinct cached objects built from the same module instance.
    this.provideUserManagementScope$app_googleReleaseProvider = DoubleCheck.provider(NetworkAuthModule_ProvideUserManagementScope$app_googleReleaseFactory.create(networkAuthModuleParam));
    // Unscoped. It is built once, when the cached user repository is first built.
    this.userRemoteDSProvider = UserRemoteDS_Factory.create(providesNetworkManagerProvider, provideUserManagementScope$app_googleReleaseProvider, provideGsonProvider);
    // The repository reads through both sources. UserLocalDS and UserRemoteDS are created anew for
    // each AuthenticationRepositoryImpl built.
    this.authenticationRepositoryImplProvider = AuthenticationRepositoryImpl_Factory.create(userLocalDSProvider, userRemoteDSProvider);
    // The raw cast lets a Provider<AuthenticationRepositoryImpl> serve as
    // Provider<UserRepository>. DoubleCheck keeps the first instance for the life of the root
    // component.
    this.bindUserRepo$app_googleReleaseProvider = DoubleCheck.provider((Provider) authenticationRepositoryImplProvider);
    this.provideTutoringAuthScope$app_googleReleaseProvider = DoubleCheck.provider(NetworkAuthModule_ProvideTutoringAuthScope$app_googleReleaseFactory.create(networkAuthModuleParam));
    this.logsRemoteDSProvider = LogsRemoteDS_Factory.create(providesNetworkManagerProvider, provideTutoringAuthScope$app_googleReleaseProvider);
    this.logsRepositoryImplProvider = LogsRepositoryImpl_Factory.create(logsRemoteDSProvider);
    // AppModule binds the interface to LogsRepositoryImpl, and DoubleCheck caches it, so logs have
    // a single repository.
    this.bindLogsRepositoryProvider = DoubleCheck.provider(AppModule_BindLogsRepositoryFactory.create(appModuleParam, logsRepositoryImplProvider));
    this.providePaymentAuthScope$app_googleReleaseProvider = DoubleCheck.provider(NetworkAuthModule_ProvidePaymentAuthScope$app_googleReleaseFactory.create(networkAuthModuleParam));
    // NotificationScope has no dependencies, and the raw cast widens it to the NAAuthNetwork type
    // that CMTokenRegistration expects.
    this.provideNotificationsScope$CloudMessaging_googleReleaseProvider = DoubleCheck.provider((Provider) NotificationScope_Factory.create());
    this.cMTokenRegistrationProvider = CMTokenRegistration_Factory.create(providesNetworkManagerProvider, provideNotificationsScope$CloudMessaging_googleReleaseProvider, provideGsonProvider);
    this.cMLocalDSProvider = CMLocalDS_Factory.create(provideSharedPreferenceProvider, provideGsonProvider);
    // CMRemoteDS_Factory.create() is unscoped and kept in no field, so each CMRepositoryImpl built
    // gets a fresh remote source. Because of the cache on the next line, that happens once.
    this.cMRepositoryImplProvider = CMRepositoryImpl_Factory.create(CMRemoteDS_Factory.create(), cMTokenRegistrationProvider, cMLocalDSProvider, provideSharedPreferenceProvider, provideGsonProvider);
    this.provideFcmRepository$CloudMessaging_googleReleaseProvider = DoubleCheck.provider((Provider) cMRepositoryImplProvider);
    // Unlike the getUserUseCase() method, this provider is passed on to other factories and
    // produces a new use case on each get().
    this.getUserUseCaseProvider = GetUserUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
    // The string provider is built from the Application itself rather than the derived Context.
    this.provideStringProvider = DoubleCheck.provider(AppModule_ProvideStringProviderFactory.create(appModuleParam, applicationProvider));
    this.provideSessionsLocalDSProvider = DoubleCheck.provider(AppModule_ProvideSessionsLocalDSFactory.create(appModuleParam, provideContextProvider));
    // Stays unscoped because its only consumer, on the next line, is cached.
    this.provideSeriesDownloaderProvider = AppModule_ProvideSeriesDownloaderFactory.create(appModuleParam, provideContextProvider);
    this.provideDownloadManagerProvider = DoubleCheck.provider(AppModule_ProvideDownloadManagerFactory.create(appModuleParam, provideContextProvider, provideSeriesDownloaderProvider));
    this.provideLoggingAuthScope$app_googleReleaseProvider = DoubleCheck.provider(NetworkAuthModule_ProvideLoggingAuthScope$app_googleReleaseFactory.create(networkAuthModuleParam));
    // Cached, so the chat login state is shared by every whiteboard screen and ChatRoom built
    // while the app runs.
    this.chatLoginProvider = DoubleCheck.provider(ChatLogin_Factory.create(provideContextProvider));
    this.provideFirebaseFireStoreProvider = DoubleCheck.provider(AppModule_ProvideFirebaseFireStoreFactory.create(appModuleParam));
    // The executor comes from ExecutorsModule. A single instance serves both whiteboard reducers
    // in every whiteboard subcomponent.
    this.provideReducerExecutorProvider = DoubleCheck.provider(ExecutorsModule_ProvideReducerExecutorFactory.create(executorsModuleParam));
    this.provideBitmapProvider = DoubleCheck.provider(AppModule_ProvideBitmapProviderFactory.create(appModuleParam, applicationProvider));
    // Assigned last because nothing earlier in this method depends on it. It is read only when the
    // messaging service is injected.
    this.notificationHandlingImpProvider = NotificationHandlingImp_Factory.create(provideContextProvider, provideGsonProvider);
    this.bindsNotificationHandling$app_googleReleaseProvider = DoubleCheck.provider((Provider) notificationHandlingImpProvider);
  }

  // Called once by the application. After this call the application holds the root dispatching
  // injector used for activities and the messaging service.
  @Override
  public void inject(TutoringApplication app) {
    injectTutoringApplication(app);
  }

  // Three fields are set in order. The dispatching injector is a fresh one over the five root
  // entries. The two use cases are built directly, not through providers.
  private TutoringApplication injectTutoringApplication(TutoringApplication instance) {
    TutoringApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    TutoringApplication_MembersInjector.injectUserDataUseCase(instance, getUserUseCase());
    TutoringApplication_MembersInjector.injectUploadLogsUseCase(instance, uploadLogsUseCase());
    return instance;
  }

  // Bound to the root component. create(...) throws NullPointerException on a null activity before
  // any wiring is done.
  private final class SplashActivitySubcomponentFactory implements ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent create(SplashActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SplashActivitySubcomponentImpl(activity);
    }
  }

  // Holds providers for one SplashActivity. It adds no cached objects of its own, so everything it
  // builds is new per get() except the app-wide UserRepository underneath.
  private final class SplashActivitySubcomponentImpl implements ActivitiesModule_ContributeSplashActivityAndroidInjector.SplashActivitySubcomponent {
    private Provider<IsUserLoggedInUseCase> isUserLoggedInUseCaseProvider;

    private Provider<StartLoggingUseCase> startLoggingUseCaseProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    /**
     * Runs initialize right away. The activity parameter is not stored.
     */
    private SplashActivitySubcomponentImpl(SplashActivity splashActivityParam) {

      initialize(splashActivityParam);

    }

    /**
     * Single-entry map from SplashViewModel.class to its provider. A view model class not listed
     * here has no entry in this factory's map.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(SplashViewModel.class, (Provider) splashViewModelProvider);
    }

    /**
     * Creates a new factory over the single-entry map on each call. Only one call happens per
     * injection.
     */
    private TutoringViewModelFactory tutoringViewModelFactory() {
      return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * All three providers are unscoped. Each get() on splashViewModelProvider builds a new
     * SplashViewModel with its own IsUserLoggedIn and StartLogging use cases, both over the cached
     * UserRepository.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SplashActivity splashActivityParam) {
      this.isUserLoggedInUseCaseProvider = IsUserLoggedInUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
      this.startLoggingUseCaseProvider = StartLoggingUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
      this.splashViewModelProvider = SplashViewModel_Factory.create(isUserLoggedInUseCaseProvider, startLoggingUseCaseProvider);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    /**
     * Uses the root's five-entry injector, since the splash screen declares no fragment factories.
     * The activity then receives a factory that knows only SplashViewModel.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, DaggerAppComponent.this.dispatchingAndroidInjectorOfObject());
      SplashActivity_MembersInjector.injectViewModelFactory(instance, tutoringViewModelFactory());
      return instance;
    }
  }

  // Same shape as the splash factory: it throws NullPointerException on a null activity and
  // returns a fresh subcomponent otherwise.
  private final class SignInActivitySubcomponentFactory implements ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent create(SignInActivity activity) {
      Preconditions.checkNotNull(activity);
      return new SignInActivitySubcomponentImpl(activity);
    }
  }

  // Per-SignInActivity scope. Its cached AuthenticationRepository and payment providers are shared
  // by the password, email and create-password fragment subcomponents built under it.
  private final class SignInActivitySubcomponentImpl implements ActivitiesModule_ContributeSignInActivityAndroidInjector.SignInActivitySubcomponent {
    /**
     * Unscoped payment source over the root network manager and payment scope.
     */
    private Provider<PaymentRemoteDS> paymentRemoteDSProvider;

    /**
     * Unscoped. Each PaymentStateUseCase built in a fragment gets its own PaymentRepositoryImpl
     * and PaymentRemoteDS.
     */
    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    /**
     * DoubleCheck over the same unscoped factory as the root's UserRepository. This yields a
     * second AuthenticationRepositoryImpl, cached for this sign-in screen only, and a different
     * object from the app-wide one.
     */
    private Provider<AuthenticationRepository> bindAuthRepo$app_googleReleaseProvider;

    /**
     * Registered under SignInPasswordStepFragment.class in this subcomponent's injector map.
     */
    private Provider<SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.Factory> signInPasswordStepFragmentSubcomponentFactoryProvider;

    /**
     * Registered under SignInEmailStepFragment.class.
     */
    private Provider<SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.Factory> signInEmailStepFragmentSubcomponentFactoryProvider;

    /**
     * Registered under CreatePasswordFragment.class.
     */
    private Provider<SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.Factory> createPasswordFragmentSubcomponentFactoryProvider;

    /**
     * Builds all providers at once. The activity itself is not kept.
     */
    private SignInActivitySubcomponentImpl(SignInActivity signInActivityParam) {

      initialize(signInActivityParam);

    }

    /**
     * Eight entries: the root's five plus the three sign-in fragments. builderWithExpectedSize(8)
     * matches that count, and build() throws if a key were put twice.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(8).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(WhiteboardActivity.class, (Provider) whiteboardActivitySubcomponentFactoryProvider).put(CloudMessagingService.class, (Provider) cloudMessagingServiceSubcomponentFactoryProvider).put(SignInPasswordStepFragment.class, (Provider) signInPasswordStepFragmentSubcomponentFactoryProvider).put(CreatePasswordFragment.class, (Provider) createPasswordFragmentSubcomponentFactoryProvider).put(SignInEmailStepFragment.class, (Provider) signInEmailStepFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Fragments injected under this activity use this injector, so they can also resolve the other
     * sign-in fragments and every activity.
     */
    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * No field here depends on another field of this class except through the fragment
     * subcomponents, so the order matters only for the payment pair: paymentRemoteDSProvider
     * before paymentRepositoryImplProvider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SignInActivity signInActivityParam) {
      // Created per sign-in subcomponent, and read by all three fragment subcomponents through the
      // enclosing instance.
      this.paymentRemoteDSProvider = PaymentRemoteDS_Factory.create(providesNetworkManagerProvider, providePaymentAuthScope$app_googleReleaseProvider);
      this.paymentRepositoryImplProvider = PaymentRepositoryImpl_Factory.create(paymentRemoteDSProvider);
      // The raw cast exposes the implementation as the AuthenticationRepository interface expected
      // by the sign-in use cases.
      this.bindAuthRepo$app_googleReleaseProvider = DoubleCheck.provider((Provider) authenticationRepositoryImplProvider);
      // The anonymous providers return new fragment factories. Each factory is an inner class of
      // this activity subcomponent and reads its providers.
      this.signInPasswordStepFragmentSubcomponentFactoryProvider = new Provider<SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.Factory>() {
        @Override
        public SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.Factory get() {
          return new SignInPasswordStepFragmentSubcomponentFactory();
        }
      };
      this.signInEmailStepFragmentSubcomponentFactoryProvider = new Provider<SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.Factory>() {
        @Override
        public SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.Factory get() {
          return new SignInEmailStepFragmentSubcomponentFactory();
        }
      };
      this.createPasswordFragmentSubcomponentFactoryProvider = new Provider<SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.Factory>() {
        @Override
        public SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.Factory get() {
          return new CreatePasswordFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(SignInActivity activity) {
      injectSignInActivity(activity);
    }

    /**
     * The activity receives only the dispatching injector. The sign-in steps get their view model
     * factories when each fragment is injected.
     */
    private SignInActivity injectSignInActivity(SignInActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Rejects a null fragment with NullPointerException, then builds a new password-step
     * subcomponent.
     */
    private final class SignInPasswordStepFragmentSubcomponentFactory implements SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent.Factory {
      @Override
      public SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent create(SignInPasswordStepFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SignInPasswordStepFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Holds the password-step providers. None is cached here, so each view model request builds a
     * new use case chain.
     */
    private final class SignInPasswordStepFragmentSubcomponentImpl implements SignInFragmentBuilder_ContributeSignInFragmentAndroidInjector.SignInPasswordStepFragmentSubcomponent {
      private Provider<SaveUserUseCase> saveUserUseCaseProvider;

      private Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

      private Provider<RegisterCMTokenUseCase> registerCMTokenUseCaseProvider;

      private Provider<SignInUseCase> signInUseCaseProvider;

      private Provider<StartLoggingUseCase> startLoggingUseCaseProvider;

      private Provider<PasswordStepViewModel> passwordStepViewModelProvider;

      /**
       * The fragment is used only to start initialize and is not stored.
       */
      private SignInPasswordStepFragmentSubcomponentImpl(
          SignInPasswordStepFragment signInPasswordStepFragmentParam) {

        initialize(signInPasswordStepFragmentParam);

      }

      /**
       * Single entry for PasswordStepViewModel.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(PasswordStepViewModel.class, (Provider) passwordStepViewModelProvider);
      }

      /**
       * A new factory per injection, over the one-entry map.
       */
      private TutoringViewModelFactory tutoringViewModelFactory() {
        return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The use cases are created before SignInUseCase because its factory captures them.
       * SignInUseCase receives four providers: the sign-in auth repo, save-user, payment-state and
       * token registration.
       */
      @SuppressWarnings("unchecked")
      private void initialize(
          final SignInPasswordStepFragment signInPasswordStepFragmentParam) {
        this.saveUserUseCaseProvider = SaveUserUseCase_Factory.create(bindAuthRepo$app_googleReleaseProvider);
        // Uses the enclosing activity's unscoped payment repository provider. The raw cast turns
        // the implementation provider into the interface type PaymentStateUseCase needs.
        this.paymentStateUseCaseProvider = PaymentStateUseCase_Factory.create((Provider) paymentRepositoryImplProvider);
        // Token registration goes through the app-wide messaging repository, so a token registered
        // here is visible to the main screen's sign-out path.
        this.registerCMTokenUseCaseProvider = RegisterCMTokenUseCase_Factory.create(provideFcmRepository$CloudMessaging_googleReleaseProvider);
        this.signInUseCaseProvider = SignInUseCase_Factory.create(bindAuthRepo$app_googleReleaseProvider, saveUserUseCaseProvider, paymentStateUseCaseProvider, registerCMTokenUseCaseProvider);
        // Starts logging through the app-wide UserRepository, not the sign-in-scoped
        // AuthenticationRepository.
        this.startLoggingUseCaseProvider = StartLoggingUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
        this.passwordStepViewModelProvider = PasswordStepViewModel_Factory.create(signInUseCaseProvider, startLoggingUseCaseProvider);
      }

      @Override
      public void inject(SignInPasswordStepFragment fragment) {
        injectSignInPasswordStepFragment(fragment);
      }

      /**
       * Uses SignInActivitySubcomponentImpl.this to hand the fragment the activity's eight-entry
       * injector rather than the root's five-entry one.
       */
      private SignInPasswordStepFragment injectSignInPasswordStepFragment(
          SignInPasswordStepFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SignInActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SignInPasswordStepFragment_MembersInjector.injectMViewModelFactory(instance, tutoringViewModelFactory());
        return instance;
      }
    }

    /**
     * Same null check as the other factories, producing a fresh email-step subcomponent.
     */
    private final class SignInEmailStepFragmentSubcomponentFactory implements SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent.Factory {
      @Override
      public SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent create(
          SignInEmailStepFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SignInEmailStepFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Providers for the email step. Each get() on the view model provider builds a new
     * VerifyUserUseCase and payment use case.
     */
    private final class SignInEmailStepFragmentSubcomponentImpl implements SignInFragmentBuilder_ContributeEmailFragmentAndroidInjector.SignInEmailStepFragmentSubcomponent {
      private Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

      private Provider<VerifyUserUseCase> verifyUserUseCaseProvider;

      private Provider<EmailStepViewModel> emailStepViewModelProvider;

      private SignInEmailStepFragmentSubcomponentImpl(
          SignInEmailStepFragment signInEmailStepFragmentParam) {

        initialize(signInEmailStepFragmentParam);

      }

      /**
       * Single entry for EmailStepViewModel.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(EmailStepViewModel.class, (Provider) emailStepViewModelProvider);
      }

      private TutoringViewModelFactory tutoringViewModelFactory() {
        return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SignInEmailStepFragment signInEmailStepFragmentParam) {
        // A new PaymentStateUseCase provider is created per fragment subcomponent. The sign-in
        // fragments share the activity's payment provider, not a payment use case instance.
        this.paymentStateUseCaseProvider = PaymentStateUseCase_Factory.create((Provider) paymentRepositoryImplProvider);
        // VerifyUserUseCase gets both repositories: the sign-in-scoped AuthenticationRepository
        // and the app-wide UserRepository. These are distinct objects, as noted on the field.
        this.verifyUserUseCaseProvider = VerifyUserUseCase_Factory.create(bindAuthRepo$app_googleReleaseProvider, bindUserRepo$app_googleReleaseProvider, paymentStateUseCaseProvider);
        this.emailStepViewModelProvider = EmailStepViewModel_Factory.create(verifyUserUseCaseProvider);
      }

      @Override
      public void inject(SignInEmailStepFragment fragment) {
        injectSignInEmailStepFragment(fragment);
      }

      /**
       * Same injection order as the password step: the android injector first, then the view model
       * factory.
       */
      private SignInEmailStepFragment injectSignInEmailStepFragment(SignInEmailStepFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SignInActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SignInEmailStepFragment_MembersInjector.injectMViewModelFactory(instance, tutoringViewModelFactory());
        return instance;
      }
    }

    /**
     * Rejects a null fragment, then creates a new create-password subcomponent.
     */
    private final class CreatePasswordFragmentSubcomponentFactory implements SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent.Factory {
      @Override
      public SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent create(
          CreatePasswordFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new CreatePasswordFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Providers for setting a password. Its chain mirrors the password step's but ends in
     * CreateUserPasswordUseCase instead of SignInUseCase.
     */
    private final class CreatePasswordFragmentSubcomponentImpl implements SignInFragmentBuilder_ContributeCreatePasswordFragmentAndroidInjector.CreatePasswordFragmentSubcomponent {
      private Provider<SaveUserUseCase> saveUserUseCaseProvider;

      private Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

      private Provider<CreateUserPasswordUseCase> createUserPasswordUseCaseProvider;

      private Provider<StartLoggingUseCase> startLoggingUseCaseProvider;

      private Provider<CreatePasswordViewModel> createPasswordViewModelProvider;

      private CreatePasswordFragmentSubcomponentImpl(
          CreatePasswordFragment createPasswordFragmentParam) {

        initialize(createPasswordFragmentParam);

      }

      /**
       * Single entry for CreatePasswordViewModel.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(CreatePasswordViewModel.class, (Provider) createPasswordViewModelProvider);
      }

      private TutoringViewModelFactory tutoringViewModelFactory() {
        return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Save-user and payment-state are set first because CreateUserPasswordUseCase captures both
       * providers.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final CreatePasswordFragment createPasswordFragmentParam) {
        this.saveUserUseCaseProvider = SaveUserUseCase_Factory.create(bindAuthRepo$app_googleReleaseProvider);
        this.paymentStateUseCaseProvider = PaymentStateUseCase_Factory.create((Provider) paymentRepositoryImplProvider);
        this.createUserPasswordUseCaseProvider = CreateUserPasswordUseCase_Factory.create(bindAuthRepo$app_googleReleaseProvider, saveUserUseCaseProvider, paymentStateUseCaseProvider);
        this.startLoggingUseCaseProvider = StartLoggingUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
        this.createPasswordViewModelProvider = CreatePasswordViewModel_Factory.create(createUserPasswordUseCaseProvider, startLoggingUseCaseProvider);
      }

      @Override
      public void inject(CreatePasswordFragment fragment) {
        injectCreatePasswordFragment(fragment);
      }

      /**
       * Uses the sign-in activity's injector and a factory over the one-entry map.
       */
      private CreatePasswordFragment injectCreatePasswordFragment(CreatePasswordFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, SignInActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        CreatePasswordFragment_MembersInjector.injectMViewModelFactory(instance, tutoringViewModelFactory());
        return instance;
      }
    }
  }

  // Each create(...) passes a new LoggingDataModule, so logging bindings are per main-activity
  // subcomponent.
  private final class MainActivitySubcomponentFactory implements ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent create(MainActivity activity) {
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(new LoggingDataModule(), activity);
    }
  }

  // Per-MainActivity scope. It owns the cached MainViewModel, plus the payment and logging
  // providers that the nested SessionsFragment subcomponent reads through the enclosing instance.
  private final class MainActivitySubcomponentImpl implements ActivitiesModule_ContributeMainActivityAndroidInjector.MainActivitySubcomponent {
    private Provider<LoggingDS> loggingDSProvider;

    private Provider<LogDataRepository> provideLoggingRepositoryImplProvider;

    private Provider<LogUserDataUseCase> provideLoggingUseCaseProvider;

    private Provider<GetLanguageQualifierUseCase> getLanguageQualifierUseCaseProvider;

    private Provider<MainViewModel> mainViewModelProvider;

    /**
     * Unused by MainViewModel itself. It feeds the payment repository that the sessions fragment
     * reads.
     */
    private Provider<PaymentRemoteDS> paymentRemoteDSProvider;

    /**
     * Unscoped. Each payment use case built for the sessions fragment gets its own repository
     * instance.
     */
    private Provider<PaymentRepositoryImpl> paymentRepositoryImplProvider;

    private Provider<ClearMessagesCountUseCase> clearMessagesCountUseCaseProvider;

    private Provider<UnRegisterCMTokenUseCase> unRegisterCMTokenUseCaseProvider;

    private Provider<SignOutUseCase> signOutUseCaseProvider;

    private Provider<RegisterCMTokenUseCase> registerCMTokenUseCaseProvider;

    private Provider<SaveLanguageQualifierUseCase> saveLanguageQualifierUseCaseProvider;

    /**
     * DoubleCheck over the unscoped MainViewModel provider. The activity's factory and the
     * sessions fragment's factory both map MainViewModel.class to this field, so both receive the
     * same cached instance.
     */
    private Provider<ViewModel> provideMainViewModel$app_googleReleaseProvider;

    /**
     * Registered under SessionsFragment.class in this activity's injector map.
     */
    private Provider<MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent.Factory> sessionsFragmentSubcomponentFactoryProvider;

    /**
     * Receives the LoggingDataModule made by the factory. It is passed only to initialize.
     */
    private MainActivitySubcomponentImpl(LoggingDataModule loggingDataModuleParam,
        MainActivity mainActivityParam) {

      initialize(loggingDataModuleParam, mainActivityParam);

    }

    /**
     * Six entries: the root's five plus SessionsFragment. builderWithExpectedSize(6) matches that
     * count.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(6).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(WhiteboardActivity.class, (Provider) whiteboardActivitySubcomponentFactoryProvider).put(CloudMessagingService.class, (Provider) cloudMessagingServiceSubcomponentFactoryProvider).put(SessionsFragment.class, (Provider) sessionsFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Single entry, pointing at the cached provider rather than the unscoped
     * mainViewModelProvider.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) provideMainViewModel$app_googleReleaseProvider);
    }

    private TutoringViewModelFactory tutoringViewModelFactory() {
      return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order follows the dependencies: ClearMessagesCount before UnRegisterCMToken, which
     * SignOutUseCase needs, and all MainViewModel inputs before the MainViewModel factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final LoggingDataModule loggingDataModuleParam,
        final MainActivity mainActivityParam) {
      this.clearMessagesCountUseCaseProvider = ClearMessagesCountUseCase_Factory.create(provideFcmRepository$CloudMessaging_googleReleaseProvider);
      // Unregistering the token also clears message counts, using the same app-wide messaging
      // repository.
      this.unRegisterCMTokenUseCaseProvider = UnRegisterCMTokenUseCase_Factory.create(provideFcmRepository$CloudMessaging_googleReleaseProvider, clearMessagesCountUseCaseProvider);
      // Sign-out takes the app-wide UserRepository plus token unregistration, so signing out here
      // affects the shared user state everywhere.
      this.signOutUseCaseProvider = SignOutUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider, unRegisterCMTokenUseCaseProvider);
      this.registerCMTokenUseCaseProvider = RegisterCMTokenUseCase_Factory.create(provideFcmRepository$CloudMessaging_googleReleaseProvider);
      this.getLanguageQualifierUseCaseProvider = GetLanguageQualifierUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
      this.saveLanguageQualifierUseCaseProvider = SaveLanguageQualifierUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider);
      // Five inputs. The root's getUserUseCaseProvider is reused, while the other four use cases
      // are built from providers in this subcomponent.
      this.mainViewModelProvider = MainViewModel_Factory.create(getUserUseCaseProvider, signOutUseCaseProvider, registerCMTokenUseCaseProvider, getLanguageQualifierUseCaseProvider, saveLanguageQualifierUseCaseProvider);
      this.provideMainViewModel$app_googleReleaseProvider = DoubleCheck.provider((Provider) mainViewModelProvider);
      this.paymentRemoteDSProvider = PaymentRemoteDS_Factory.create(providesNetworkManagerProvider, providePaymentAuthScope$app_googleReleaseProvider);
      this.paymentRepositoryImplProvider = PaymentRepositoryImpl_Factory.create(paymentRemoteDSProvider);
      // The LoggingDS for this activity. It gets its own UserLocalDS, built from the root's
      // unscoped provider, and the cached logging scope.
      this.loggingDSProvider = LoggingDS_Factory.create(userLocalDSProvider, providesNetworkManagerProvider, provideGsonProvider, provideLoggingAuthScope$app_googleReleaseProvider);
      this.provideLoggingRepositoryImplProvider = LoggingDataModule_ProvideLoggingRepositoryImplFactory.create(loggingDataModuleParam, loggingDSProvider);
      // Unscoped. SessionsViewModel reads this provider through the enclosing instance when it is
      // built.
      this.provideLoggingUseCaseProvider = LoggingDataModule_ProvideLoggingUseCaseFactory.create(loggingDataModuleParam, provideLoggingRepositoryImplProvider);
      // Returns a new fragment factory per get(). The factory is an inner class of this activity
      // subcomponent.
      this.sessionsFragmentSubcomponentFactoryProvider = new Provider<MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent.Factory>() {
        @Override
        public MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent.Factory get(
            ) {
          return new SessionsFragmentSubcomponentFactory();
        }
      };
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * The activity receives its six-entry injector and a factory that knows only MainViewModel.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      MainActivity_MembersInjector.injectViewModelFactory(instance, tutoringViewModelFactory());
      return instance;
    }

    /**
     * Rejects a null fragment, then builds a fresh sessions subcomponent.
     */
    private final class SessionsFragmentSubcomponentFactory implements MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent.Factory {
      @Override
      public MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent create(
          SessionsFragment fragment) {
        Preconditions.checkNotNull(fragment);
        return new SessionsFragmentSubcomponentImpl(fragment);
      }
    }

    /**
     * Per-SessionsFragment scope. It caches the sessions repository and use cases, and the
     * SessionsViewModel, and reads the MainViewModel, payment and logging providers from the
     * enclosing main activity subcomponent.
     */
    private final class SessionsFragmentSubcomponentImpl implements MainActivityFragmentBuilder_ContributeSessionsFragmentAndroidInjector.SessionsFragmentSubcomponent {
      private Provider<SessionsRemoteDS> sessionsRemoteDSProvider;

      private Provider<SessionsRepositoryImpl> sessionsRepositoryImplProvider;

      private Provider<AttachmentsRemoteDS> attachmentsRemoteDSProvider;

      private Provider<AttachmentsLocalDS> attachmentsLocalDSProvider;

      /**
       * Shadows the root field of the same name. Inside this class the unqualified name refers to
       * this attachment preference provider, not the root's SharedPreferences.
       */
      private Provider<SharedPreferences> provideSharedPreferenceProvider;

      private Provider<AttachmentsRepositoryImpl> attachmentsRepositoryImplProvider;

      private Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider;

      private Provider<GetAttachmentDownloadUrl> getAttachmentDownloadUrlProvider;

      private Provider<AttachmentFilesManagerImpl> attachmentFilesManagerImplProvider;

      private Provider<DownloadAttachment> downloadAttachmentProvider;

      private Provider<ObserveAttachmentDownload> observeAttachmentDownloadProvider;

      private Provider<ExtractAttachmentFiles> extractAttachmentFilesProvider;

      private Provider<SaveAttachmentPath> saveAttachmentPathProvider;

      private Provider<ClearFailedDownloadStatus> clearFailedDownloadStatusProvider;

      private Provider<IsSessionAttachmentsDownloaded> isSessionAttachmentsDownloadedProvider;

      private Provider<PrepareSessionAttachment> prepareSessionAttachmentProvider;

      private Provider<JoinGoingSession> joinGoingSessionProvider;

      private Provider<SaveAttachmentIDS> saveAttachmentIDSProvider;

      private Provider<ClearSessionData> clearSessionDataProvider;

      private Provider<ClearExpiredSessionsData> clearExpiredSessionsDataProvider;

      private Provider<GetSessions> getSessionsProvider;

      private Provider<StartSession> startSessionProvider;

      private Provider<CancelUpcomingSession> cancelUpcomingSessionProvider;

      private Provider<CancelAttachmentDownload> cancelAttachmentDownloadProvider;

      private Provider<PaymentStateUseCase> paymentStateUseCaseProvider;

      private Provider<GetSessionsWithPaymentStateUseCase> getSessionsWithPaymentStateUseCaseProvider;

      private Provider<CheckPaymentStateUseCase> checkPaymentStateUseCaseProvider;

      private Provider<SessionsViewModel> sessionsViewModelProvider;

      /**
       * Builds the providers. The fragment parameter is not kept.
       */
      private SessionsFragmentSubcomponentImpl(SessionsFragment sessionsFragmentParam) {

        initialize(sessionsFragmentParam);

      }

      /**
       * Two entries, so the fragment's factory can supply both the activity's cached MainViewModel
       * and this fragment's cached SessionsViewModel.
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
          ) {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(MainViewModel.class, (Provider) provideMainViewModel$app_googleReleaseProvider, SessionsViewModel.class, (Provider) sessionsViewModelProvider);
      }

      /**
       * A new factory per injection over the two-entry map.
       */
      private TutoringViewModelFactory tutoringViewModelFactory() {
        return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Each injection gets a new adapter built with the root Context rather than the fragment.
       */
      private SessionsAdapter sessionsAdapter() {
        return new SessionsAdapter(provideContextProvider.get());
      }

      /**
       * Order follows the dependencies. The attachment providers are built before
       * PrepareSessionAttachment, which captures eight of them, and that one is built before
       * StartSession, which captures it.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final SessionsFragment sessionsFragmentParam) {
        // Cached per fragment subcomponent. It uses the root network manager, Gson and the
        // tutoring scope.
        this.sessionsRemoteDSProvider = DoubleCheck.provider(SessionsRemoteDS_Factory.create(providesNetworkManagerProvider, provideGsonProvider, provideTutoringAuthScope$app_googleReleaseProvider));
        // Cached. It reads the app-wide UserRepository, the cached remote source above, and the
        // root sessions local store.
        this.sessionsRepositoryImplProvider = DoubleCheck.provider(SessionsRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, sessionsRemoteDSProvider, provideSessionsLocalDSProvider));
        this.attachmentsRemoteDSProvider = AttachmentsRemoteDS_Factory.create(providesNetworkManagerProvider, provideTutoringAuthScope$app_googleReleaseProvider);
        // A separate SharedPreferences binding from AttachmentModule, unscoped, so each
        // AttachmentsLocalDS built asks the module again.
        this.provideSharedPreferenceProvider = AttachmentModule_Companion_ProvideSharedPreferenceFactory.create(provideContextProvider);
        this.attachmentsLocalDSProvider = AttachmentsLocalDS_Factory.create(provideSharedPreferenceProvider);
        // Unscoped. Each attachment use case below receives its own AttachmentsRepositoryImpl and
        // local and remote sources, all over the same underlying stores.
        this.attachmentsRepositoryImplProvider = AttachmentsRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, attachmentsRemoteDSProvider, attachmentsLocalDSProvider);
        this.isSessionHasAttachmentProvider = IsSessionHasAttachment_Factory.create((Provider) attachmentsRepositoryImplProvider);
        this.getAttachmentDownloadUrlProvider = GetAttachmentDownloadUrl_Factory.create((Provider) attachmentsRepositoryImplProvider);
        this.attachmentFilesManagerImplProvider = AttachmentFilesManagerImpl_Factory.create(provideContextProvider);
        // Download goes through the root's cached download manager, so downloads started here can
        // be observed or cancelled through the same manager.
        this.downloadAttachmentProvider = DownloadAttachment_Factory.create(provideDownloadManagerProvider, (Provider) attachmentFilesManagerImplProvider);
        this.observeAttachmentDownloadProvider = ObserveAttachmentDownload_Factory.create(provideDownloadManagerProvider);
        this.extractAttachmentFilesProvider = ExtractAttachmentFiles_Factory.create((Provider) attachmentFilesManagerImplProvider);
        this.saveAttachmentPathProvider = SaveAttachmentPath_Factory.create((Provider) attachmentsRepositoryImplProvider);
        this.clearFailedDownloadStatusProvider = ClearFailedDownloadStatus_Factory.create(provideDownloadManagerProvider);
        this.isSessionAttachmentsDownloadedProvider = IsSessionAttachmentsDownloaded_Factory.create((Provider) attachmentsRepositoryImplProvider);
        // Takes eight use case providers: the attachment check, download URL, download, observe,
        // extract, save path, clear failed status and downloaded check. None is cached here, so
        // each PrepareSessionAttachment built gets fresh use cases.
        this.prepareSessionAttachmentProvider = PrepareSessionAttachment_Factory.create(isSessionHasAttachmentProvider, getAttachmentDownloadUrlProvider, downloadAttachmentProvider, observeAttachmentDownloadProvider, extractAttachmentFilesProvider, saveAttachmentPathProvider, clearFailedDownloadStatusProvider, isSessionAttachmentsDownloadedProvider);
        // Cached, so StartSession and anything else in this subcomponent share one
        // JoinGoingSession.
        this.joinGoingSessionProvider = DoubleCheck.provider(JoinGoingSession_Factory.create((Provider) sessionsRepositoryImplProvider));
        this.saveAttachmentIDSProvider = SaveAttachmentIDS_Factory.create((Provider) attachmentsRepositoryImplProvider);
        this.clearSessionDataProvider = ClearSessionData_Factory.create((Provider) attachmentsRepositoryImplProvider, (Provider) attachmentFilesManagerImplProvider);
        // Receives the clear-session-data provider built on the previous line, so each
        // expired-data sweep goes through the same use case type.
        this.clearExpiredSessionsDataProvider = ClearExpiredSessionsData_Factory.create((Provider) attachmentsRepositoryImplProvider, clearSessionDataProvider);
        // Cached, so StartSession and GetSessionsWithPaymentStateUseCase share one GetSessions
        // instance.
        this.getSessionsProvider = DoubleCheck.provider(GetSessions_Factory.create((Provider) sessionsRepositoryImplProvider, saveAttachmentIDSProvider, clearExpiredSessionsDataProvider));
        // Cached. It captures the sessions repository, attachment preparation, joining and the
        // shared GetSessions.
        this.startSessionProvider = DoubleCheck.provider(StartSession_Factory.create((Provider) sessionsRepositoryImplProvider, prepareSessionAttachmentProvider, joinGoingSessionProvider, getSessionsProvider));
        this.cancelUpcomingSessionProvider = DoubleCheck.provider(CancelUpcomingSession_Factory.create((Provider) sessionsRepositoryImplProvider));
        this.cancelAttachmentDownloadProvider = CancelAttachmentDownload_Factory.create(provideDownloadManagerProvider);
        // paymentRepositoryImplProvider here resolves to the enclosing
        // MainActivitySubcomponentImpl field, since this class declares none.
        this.paymentStateUseCaseProvider = PaymentStateUseCase_Factory.create((Provider) paymentRepositoryImplProvider);
        this.getSessionsWithPaymentStateUseCaseProvider = GetSessionsWithPaymentStateUseCase_Factory.create(bindUserRepo$app_googleReleaseProvider, paymentStateUseCaseProvider, getSessionsProvider);
        this.checkPaymentStateUseCaseProvider = CheckPaymentStateUseCase_Factory.create(paymentStateUseCaseProvider, bindUserRepo$app_googleReleaseProvider);
        // Cached per fragment subcomponent. It has seven inputs; the strings provider comes from
        // the root, and the logging use case comes from the main activity subcomponent.
        this.sessionsViewModelProvider = DoubleCheck.provider(SessionsViewModel_Factory.create(provideStringProvider, startSessionProvider, cancelUpcomingSessionProvider, cancelAttachmentDownloadProvider, getSessionsWithPaymentStateUseCaseProvider, provideLoggingUseCaseProvider, checkPaymentStateUseCaseProvider));
      }

      @Override
      public void inject(SessionsFragment fragment) {
        injectSessionsFragment(fragment);
      }

      /**
       * Three fields are set in order: the main activity's injector, the two-entry view model
       * factory and a new adapter.
       */
      private SessionsFragment injectSessionsFragment(SessionsFragment instance) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, MainActivitySubcomponentImpl.this.dispatchingAndroidInjectorOfObject());
        SessionsFragment_MembersInjector.injectViewModelFactory(instance, tutoringViewModelFactory());
        SessionsFragment_MembersInjector.injectSessionsAdapter(instance, sessionsAdapter());
        return instance;
      }
    }
  }

  // Each create(...) passes fresh RTC, Providers and LoggingDataModule instances, so call and
  // logging bindings start new for every whiteboard activity.
  private final class WhiteboardActivitySubcomponentFactory implements ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent.Factory {
    @Override
    public ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent create(WhiteboardActivity activity) {
      Preconditions.checkNotNull(activity);
      // The null check runs before any module work, so a null activity fails before anything is
      // built.
      return new WhiteboardActivitySubcomponentImpl(new RTCModule(), new ProvidersModule(), new LoggingDataModule(), activity);
    }
  }

  // Per-WhiteboardActivity scope. It caches the whiteboard, timer, drawing and messaging
  // repositories, both call routers and most use cases, and these are shared by the six whiteboard
  // view models it provides.
  private final class WhiteboardActivitySubcomponentImpl implements ActivitiesModule_ContributeWhiteboardActivityAndroidInjector.WhiteboardActivitySubcomponent {
    /**
     * Registered under StudentsView.class in this activity's injector map.
     */
    private Provider<WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease.StudentsViewSubcomponent.Factory> studentsViewSubcomponentFactoryProvider;

    private Provider<LeaveSessionDS> leaveSessionDSProvider;

    private Provider<WhiteboardRepositoryImpl> whiteboardRepositoryImplProvider;

    private Provider<TimerLocalDS> timerLocalDSProvider;

    private Provider<TimerRepositoryImpl> timerRepositoryImplProvider;

    private Provider<GetTimerUpdatesUseCase> getTimerUpdatesUseCaseProvider;

    private Provider<GetSessionCountDownTimeUseCase> getSessionCountDownTimeUseCaseProvider;

    private Provider<FireBaseDrawingDS> fireBaseDrawingDSProvider;

    private Provider<DrawingDS> drawingDSProvider;

    private Provider<DrawingRepositoryImpl> drawingRepositoryImplProvider;

    private Provider<InvitedStudentDS> invitedStudentDSProvider;

    private Provider<ChatRoom> chatRoomProvider;

    private Provider<MessengerRepositoryImpl> messengerRepositoryImplProvider;

    private Provider<ActionsChannelRepositoryImpl> actionsChannelRepositoryImplProvider;

    /**
     * Cached ActionsChannelRepository, built from the unscoped implementation provider. Actions,
     * mute, reset, notification-count and status use cases all share it.
     */
    private Provider<ActionsChannelRepository> bindRaiseHandActionRepo$app_googleReleaseProvider;

    private Provider<ConnectivityMonitorImpl> connectivityMonitorImplProvider;

    private Provider<AgoraCallProvider> provideAgoraCallProvider;

    private Provider<NetworkMonitoring> networkMonitoringProvider;

    private Provider<MillicastCallProvider> provideMillicastCallProvider;

    /**
     * Provider of a map from call-provider key strings to providers. The map holds providers, so a
     * call provider is built only when a consumer calls get() on its entry.
     */
    private Provider<Map<String, Provider<CysalorCallProvider>>> mapOfStringAndProviderOfCysalorCallProvider;

    private Provider<CallRouterImpl> callRouterImplProvider;

    private Provider<SendResetAction> sendResetActionProvider;

    private Provider<MillicastSwitchableCallProvider> provideMillicastSwitchableCallProvider;

    /**
     * The same idea for switchable call providers, with the same two keys.
     */
    private Provider<Map<String, Provider<CysalorSwitchableCallProvider>>> mapOfStringAndProviderOfCysalorSwitchableCallProvider;

    private Provider<SecondaryCallRouterImpl> secondaryCallRouterImplProvider;

    /**
     * Cached SecondaryCallRouter, shared by start, close and student-channel listening.
     */
    private Provider<SecondaryCallRouter> bindRaiseHandRouterRepo$app_googleReleaseProvider;

    private Provider<GetUserConnectionStatusUseCase> getUserConnectionStatusUseCaseProvider;

    private Provider<StartSessionUseCase> startSessionUseCaseProvider;

    private Provider<CloseSessionUseCase> closeSessionUseCaseProvider;

    private Provider<AttachmentsRemoteDS> attachmentsRemoteDSProvider;

    private Provider<AttachmentsLocalDS> attachmentsLocalDSProvider;

    /**
     * Shadows the root field of the same name, as in the sessions fragment. The timer store below
     * uses DaggerAppComponent.this to reach the root preferences instead.
     */
    private Provider<SharedPreferences> provideSharedPreferenceProvider;

    private Provider<AttachmentsRepositoryImpl> attachmentsRepositoryImplProvider;

    private Provider<EndSessionUseCase> endSessionUseCaseProvider;

    private Provider<SessionPlayReducer> sessionPlayReducerProvider;

    private Provider<MuteSessionUseCase> muteSessionUseCaseProvider;

    private Provider<UnMuteSessionUseCase> unMuteSessionUseCaseProvider;

    private Provider<MicToggleReducer> micToggleReducerProvider;

    private Provider<GetInvitedStudentsStatusUpdates> getInvitedStudentsStatusUpdatesProvider;

    private Provider<StudentOnlineStatusReducer> studentOnlineStatusReducerProvider;

    private Provider<GetActionUseCase> getActionUseCaseProvider;

    private Provider<SendMuteActionUseCase> sendMuteActionUseCaseProvider;

    private Provider<SendFailureActionUseCase> sendFailureActionUseCaseProvider;

    private Provider<ListenToStudentChannelUseCase> listenToStudentChannelUseCaseProvider;

    private Provider<GetStudentActionsUpdatesUseCase> getStudentActionsUpdatesUseCaseProvider;

    private Provider<StudentReceivedActionsReducer> studentReceivedActionsReducerProvider;

    private Provider<SendUnMuteActionUseCase> sendUnMuteActionUseCaseProvider;

    private Provider<SendActionUseCase> sendActionUseCaseProvider;

    private Provider<SendStudentActionReducer> sendStudentActionReducerProvider;

    private Provider<SaveSessionTimeUseCase> saveSessionTimeUseCaseProvider;

    /**
     * Cached app status repository, built from the unscoped implementation that writes through the
     * root Firestore.
     */
    private Provider<AppStatusRepository> bindAppStatusRepo$app_googleReleaseProvider;

    private Provider<AppStatusRepositoryImpl> appStatusRepositoryImplProvider;

    private Provider<SendAppStatusUseCase> sendAppStatusUseCaseProvider;

    private Provider<ObserveOnOfflineStudents> observeOnOfflineStudentsProvider;

    private Provider<LoggingDS> loggingDSProvider;

    private Provider<LogDataRepository> provideLoggingRepositoryImplProvider;

    private Provider<LogUserDataUseCase> provideLoggingUseCaseProvider;

    private Provider<GetSessionInfoUseCase> getSessionInfoUseCaseProvider;

    private Provider<Scheduler> provideWebRTCExecutor$sessionlibrary_releaseProvider;

    private Provider<AppRTCAudioManager.Companion.Factory> provideAppRTCAudioManager$sessionlibrary_releaseProvider;

    private Provider<PeerConnectionStore> providePeerConnectionStore$sessionlibrary_releaseProvider;

    private Provider<MillicastCaller.Companion.Factory> millicastCallerFactoryProvider;

    private Provider<OkHttpClient> provideOkHttpClient$sessionlibrary_releaseProvider;

    private Provider<HttpLoggingInterceptor> provideOkHttpLogging$sessionlibrary_releaseProvider;

    private Provider<MillicastService> millicastServiceProvider;

    private Provider<MillicastCallProvider.Companion.Factory> millicastCallProviderFactoryProvider;

    private Provider<MillicastSwitchableCallProvider.Companion.Factory> millicastSwitchableCallProviderFactoryProvider;

    private Provider<WhiteboardViewModel> whiteboardViewModelProvider;

    private Provider<GetChatMessagesUpdates> getChatMessagesUpdatesProvider;

    private Provider<WhiteboardChatViewModel> whiteboardChatViewModelProvider;

    private Provider<AttachmentFilesManagerImpl> attachmentFilesManagerImplProvider;

    private Provider<IsSessionHasAttachment> isSessionHasAttachmentProvider;

    private Provider<GetSessionImages> getSessionImagesProvider;

    /**
     * Cached wrapper over the unscoped AttachmentsViewModel provider. The view model map points at
     * this one, so the same instance is returned within this activity.
     */
    private Provider<ViewModel> provideAttachmentsViewModel$app_googleReleaseProvider;

    private Provider<AttachmentsViewModel> attachmentsViewModelProvider;

    private Provider<SendEducatorStatusAction> sendEducatorStatusActionProvider;

    private Provider<OnClearActionsRepoUseCase> onClearActionsRepoUseCaseProvider;

    /**
     * Cached wrapper that the view model map uses for ActionsViewModel.
     */
    private Provider<ViewModel> provideActionsViewModel$app_googleReleaseProvider;

    private Provider<ActionsViewModel> actionsViewModelProvider;

    private Provider<GetImagePathByImageName> getImagePathByImageNameProvider;

    private Provider<SendCreateShapeActionUseCase> sendCreateShapeActionUseCaseProvider;

    private Provider<SendClearAllActionUseCase> sendClearAllActionUseCaseProvider;

    private Provider<SendImageActionUseCase> sendImageActionUseCaseProvider;

    private Provider<GetPreviousDrawingUseCase> getPreviousDrawingUseCaseProvider;

    private Provider<SaveDrawingDimensUseCase> saveDrawingDimensUseCaseProvider;

    private Provider<DrawingViewModel> drawingViewModelProvider;

    private Provider<GetNotificationsCountChangeUseCase> getNotificationsCountChangeUseCaseProvider;

    private Provider<GetMessagesNotificationsCountChangeUseCase> getMessagesNotificationsCountChangeUseCaseProvider;

    private Provider<NotificationsViewModel> notificationsViewModelProvider;

    /**
     * Cached wrapper that the view model map uses for NotificationsViewModel.
     */
    private Provider<ViewModel> provideNotificationsViewModel$app_googleReleaseProvider;

    /**
     * The activity parameter goes only to initialize and is not kept.
     */
    private WhiteboardActivitySubcomponentImpl(RTCModule rTCModuleParam,
        ProvidersModule providersModuleParam, LoggingDataModule loggingDataModuleParam,
        WhiteboardActivity whiteboardActivityParam) {

      initialize(rTCModuleParam, providersModuleParam, loggingDataModuleParam, whiteboardActivityParam);

    }

    /**
     * Six entries: the root's five plus StudentsView. builderWithExpectedSize(6) matches that
     * count.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(6).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(SignInActivity.class, (Provider) signInActivitySubcomponentFactoryProvider).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(WhiteboardActivity.class, (Provider) whiteboardActivitySubcomponentFactoryProvider).put(CloudMessagingService.class, (Provider) cloudMessagingServiceSubcomponentFactoryProvider).put(StudentsView.class, (Provider) studentsViewSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, Provider<AndroidInjector.Factory<?>>>of());
    }

    /**
     * Six view models. Three map directly to DoubleCheck providers, and three map to DoubleCheck
     * wrappers over unscoped providers, so each class yields one instance per whiteboard activity.
     */
    private Map<Class<? extends ViewModel>, Provider<ViewModel>> mapOfClassOfAndProviderOfViewModel(
        ) {
      return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(6).put(WhiteboardViewModel.class, (Provider) whiteboardViewModelProvider).put(WhiteboardChatViewModel.class, (Provider) whiteboardChatViewModelProvider).put(AttachmentsViewModel.class, (Provider) provideAttachmentsViewModel$app_googleReleaseProvider).put(ActionsViewModel.class, (Provider) provideActionsViewModel$app_googleReleaseProvider).put(DrawingViewModel.class, (Provider) drawingViewModelProvider).put(NotificationsViewModel.class, (Provider) provideNotificationsViewModel$app_googleReleaseProvider).build();
    }

    /**
     * A new factory per injection. Only one injection per activity uses it.
     */
    private TutoringViewModelFactory tutoringViewModelFactory() {
      return new TutoringViewModelFactory(mapOfClassOfAndProviderOfViewModel());
    }

    /**
     * Order follows the dependencies. Repositories and sources come first, then the call-provider
     * maps and routers, then the use cases and reducers, and the view models last, since each
     * create(...) captures the provider fields already assigned.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RTCModule rTCModuleParam,
        final ProvidersModule providersModuleParam,
        final LoggingDataModule loggingDataModuleParam,
        final WhiteboardActivity whiteboardActivityParam) {
      // Returns a new StudentsView factory on each get().
      this.studentsViewSubcomponentFactoryProvider = new Provider<WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease.StudentsViewSubcomponent.Factory>() {
        @Override
        public WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease.StudentsViewSubcomponent.Factory get() {
          return new StudentsViewSubcomponentFactory();
        }
      };
      this.leaveSessionDSProvider = DoubleCheck.provider(LeaveSessionDS_Factory.create(providesNetworkManagerProvider, provideGsonProvider, provideTutoringAuthScope$app_googleReleaseProvider));
      // Cached whiteboard repository. It takes the app-wide user repository, the root sessions
      // store, the root chat login and the leave-session source.
      this.whiteboardRepositoryImplProvider = DoubleCheck.provider(WhiteboardRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, provideSessionsLocalDSProvider, chatLoginProvider, leaveSessionDSProvider));
      // Qualified with DaggerAppComponent.this so the timer uses the root SharedPreferences. The
      // unqualified name would mean this class's attachment preference provider.
      this.timerLocalDSProvider = DoubleCheck.provider(TimerLocalDS_Factory.create(DaggerAppComponent.this.provideSharedPreferenceProvider));
      this.timerRepositoryImplProvider = DoubleCheck.provider(TimerRepositoryImpl_Factory.create(timerLocalDSProvider));
      // The raw casts pass implementation providers where repository interfaces are expected. The
      // same cached whiteboard and timer objects back both timer use cases.
      this.getTimerUpdatesUseCaseProvider = DoubleCheck.provider(GetTimerUpdatesUseCase_Factory.create((Provider) whiteboardRepositoryImplProvider, (Provider) timerRepositoryImplProvider));
      this.getSessionCountDownTimeUseCaseProvider = DoubleCheck.provider(GetSessionCountDownTimeUseCase_Factory.create((Provider) timerRepositoryImplProvider, (Provider) whiteboardRepositoryImplProvider));
      // Unscoped, but built once, when the cached drawing repository is first created.
      this.fireBaseDrawingDSProvider = FireBaseDrawingDS_Factory.create(provideFirebaseFireStoreProvider);
      this.drawingDSProvider = DoubleCheck.provider(DrawingDS_Factory.create());
      // The drawing repository also takes the timer repository, so drawing and timers in one
      // activity share the same cached timer state.
      this.drawingRepositoryImplProvider = DoubleCheck.provider(DrawingRepositoryImpl_Factory.create(provideGsonProvider, fireBaseDrawingDSProvider, drawingDSProvider, (Provider) timerRepositoryImplProvider));
      this.invitedStudentDSProvider = DoubleCheck.provider(InvitedStudentDS_Factory.create(providesNetworkManagerProvider, provideGsonProvider, provideTutoringAuthScope$app_googleReleaseProvider));
      // Unscoped. The messenger repository and the actions channel repository each trigger one
      // get(), so each holds its own ChatRoom, and both share the root chat login.
      this.chatRoomProvider = ChatRoom_Factory.create(chatLoginProvider, provideContextProvider);
      this.messengerRepositoryImplProvider = DoubleCheck.provider(MessengerRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, invitedStudentDSProvider, chatRoomProvider));
      this.actionsChannelRepositoryImplProvider = ActionsChannelRepositoryImpl_Factory.create(chatRoomProvider);
      // DoubleCheck makes the actions channel single for this activity, even though the
      // implementation provider above builds a new object per get().
      this.bindRaiseHandActionRepo$app_googleReleaseProvider = DoubleCheck.provider((Provider) actionsChannelRepositoryImplProvider);
      // Cached Agora provider. The same instance is placed in both the call map and the switchable
      // map below.
      this.provideAgoraCallProvider = DoubleCheck.provider(ProvidersModule_ProvideAgoraCallProviderFactory.create(providersModuleParam, provideContextProvider));
      this.provideAppRTCAudioManager$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvideAppRTCAudioManager$sessionlibrary_releaseFactory.create(rTCModuleParam, provideContextProvider));
      // The peer connection store depends on the cached audio manager factory, so both are built
      // once per whiteboard activity.
      this.providePeerConnectionStore$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvidePeerConnectionStore$sessionlibrary_releaseFactory.create(rTCModuleParam, provideContextProvider, provideAppRTCAudioManager$sessionlibrary_releaseProvider));
      this.provideWebRTCExecutor$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvideWebRTCExecutor$sessionlibrary_releaseFactory.create(rTCModuleParam));
      // Unscoped caller factory built from the cached peer store and WebRTC scheduler.
      this.millicastCallerFactoryProvider = MillicastCaller_Companion_Factory_Factory.create(providePeerConnectionStore$sessionlibrary_releaseProvider, provideWebRTCExecutor$sessionlibrary_releaseProvider);
      this.provideOkHttpLogging$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvideOkHttpLogging$sessionlibrary_releaseFactory.create(rTCModuleParam));
      // The OkHttp client is built with the cached logging interceptor from the previous line, and
      // one client serves every MillicastService built here.
      this.provideOkHttpClient$sessionlibrary_releaseProvider = DoubleCheck.provider(RTCModule_ProvideOkHttpClient$sessionlibrary_releaseFactory.create(rTCModuleParam, provideOkHttpLogging$sessionlibrary_releaseProvider));
      // Unscoped. The call provider factory and the switchable factory each get their own
      // MillicastService, both over the same cached OkHttp client.
      this.millicastServiceProvider = MillicastService_Factory.create(provideOkHttpClient$sessionlibrary_releaseProvider);
      this.connectivityMonitorImplProvider = DoubleCheck.provider(ConnectivityMonitorImpl_Factory.create(provideContextProvider));
      // Cached network monitor wrapping the cached connectivity monitor, shared by every Millicast
      // call provider factory built.
      this.networkMonitoringProvider = DoubleCheck.provider(NetworkMonitoring_Factory.create(connectivityMonitorImplProvider));
      this.millicastCallProviderFactoryProvider = MillicastCallProvider_Companion_Factory_Factory.create(millicastCallerFactoryProvider, millicastServiceProvider, networkMonitoringProvider);
      // Cached Millicast call provider, built through the module from the companion factory above.
      this.provideMillicastCallProvider = DoubleCheck.provider(ProvidersModule_ProvideMillicastCallProviderFactory.create(providersModuleParam, millicastCallProviderFactoryProvider));
      // Two entries, keyed "AGORA" and "MILLICAST". The raw casts widen each provider to
      // CysalorCallProvider. builder(2) is the expected size, matching the two puts.
      this.mapOfStringAndProviderOfCysalorCallProvider = MapProviderFactory.<String, CysalorCallProvider>builder(2).put("AGORA", (Provider) provideAgoraCallProvider).put("MILLICAST", (Provider) provideMillicastCallProvider).build();
      // Cached router. It gets the keyed call-provider map, the user repository and the sessions
      // store, and builds only the entry it retrieves.
      this.callRouterImplProvider = DoubleCheck.provider(CallRouterImpl_Factory.create(mapOfStringAndProviderOfCysalorCallProvider, bindUserRepo$app_googleReleaseProvider, provideSessionsLocalDSProvider));
      this.sendResetActionProvider = DoubleCheck.provider(SendResetAction_Factory.create(bindRaiseHandActionRepo$app_googleReleaseProvider));
      // The switchable factory reuses the call provider factory and gets its own MillicastService
      // from the unscoped provider.
      this.millicastSwitchableCallProviderFactoryProvider = MillicastSwitchableCallProvider_Companion_Factory_Factory.create(millicastCallProviderFactoryProvider, millicastServiceProvider);
      this.provideMillicastSwitchableCallProvider = DoubleCheck.provider(ProvidersModule_ProvideMillicastSwitchableCallProviderFactory.create(providersModuleParam, millicastSwitchableCallProviderFactoryProvider));
      // The "AGORA" entry reuses the same cached Agora provider as the call map, so both routers
      // reach one Agora object. The "MILLICAST" entry uses the separate switchable provider.
      this.mapOfStringAndProviderOfCysalorSwitchableCallProvider = MapProviderFactory.<String, CysalorSwitchableCallProvider>builder(2).put("AGORA", (Provider) provideAgoraCallProvider).put("MILLICAST", (Provider) provideMillicastSwitchableCallProvider).build();
      // Unscoped router, made single by the DoubleCheck wrapper on the next line.
      this.secondaryCallRouterImplProvider = SecondaryCallRouterImpl_Factory.create(mapOfStringAndProviderOfCysalorSwitchableCallProvider, provideSessionsLocalDSProvider);
      this.bindRaiseHandRouterRepo$app_googleReleaseProvider = DoubleCheck.provider((Provider) secondaryCallRouterImplProvider);
      this.getUserConnectionStatusUseCaseProvider = GetUserConnectionStatusUseCase_Factory.create((Provider) messengerRepositoryImplProvider);
      // Cached, with eight inputs: drawing, whiteboard and messenger repositories, the actions
      // channel, the main call router, the reset action, the secondary router and connection
      // status.
      this.startSessionUseCaseProvider = DoubleCheck.provider(StartSessionUseCase_Factory.create((Provider) drawingRepositoryImplProvider, (Provider) whiteboardRepositoryImplProvider, (Provider) messengerRepositoryImplProvider, bindRaiseHandActionRepo$app_googleReleaseProvider, (Provider) callRouterImplProvider, sendResetActionProvider, bindRaiseHandRouterRepo$app_googleReleaseProvider, getUserConnectionStatusUseCaseProvider));
      // Cached. It closes through the same call router, messenger, actions channel, whiteboard
      // repository and secondary router that StartSessionUseCase uses.
      this.closeSessionUseCaseProvider = DoubleCheck.provider(CloseSessionUseCase_Factory.create((Provider) callRouterImplProvider, (Provider) messengerRepositoryImplProvider, bindRaiseHandActionRepo$app_googleReleaseProvider, (Provider) whiteboardRepositoryImplProvider, bindRaiseHandRouterRepo$app_googleReleaseProvider));
      this.attachmentsRemoteDSProvider = AttachmentsRemoteDS_Factory.create(providesNetworkManagerProvider, provideTutoringAuthScope$app_googleReleaseProvider);
      this.provideSharedPreferenceProvider = AttachmentModule_Companion_ProvideSharedPreferenceFactory.create(provideContextProvider);
      this.attachmentsLocalDSProvider = AttachmentsLocalDS_Factory.create(provideSharedPreferenceProvider);
      // Unscoped, like the sessions fragment's copy. EndSessionUseCase and the attachment view
      // model chain each get their own instance.
      this.attachmentsRepositoryImplProvider = AttachmentsRepositoryImpl_Factory.create(bindUserRepo$app_googleReleaseProvider, attachmentsRemoteDSProvider, attachmentsLocalDSProvider);
      // Cached. It ends the session by going through the close use case and the cached
      // repositories, so timer and drawing state reset on the same objects the session used.
      this.endSessionUseCaseProvider = DoubleCheck.provider(EndSessionUseCase_Factory.create(closeSessionUseCaseProvider, bindRaiseHandActionRepo$app_googleReleaseProvider, (Provider) whiteboardRepositoryImplProvider, (Provider) drawingRepositoryImplProvider, (Provider) timerRepositoryImplProvider, (Provider) attachmentsRepositoryImplProvider));
      // Unscoped. Because WhiteboardViewModel is cached, only one SessionPlayReducer is built per
      // activity, and it shares the cached start, end and close use cases.
      this.sessionPlayReducerProvider = SessionPlayReducer_Factory.create(startSessionUseCaseProvider, endSessionUseCaseProvider, closeSessionUseCaseProvider);
      this.muteSessionUseCaseProvider = DoubleCheck.provider(MuteSessionUseCase_Factory.create((Provider) callRouterImplProvider));
      this.unMuteSessionUseCaseProvider = DoubleCheck.provider(UnMuteSessionUseCase_Factory.create((Provider) callRouterImplProvider));
      // The reducer gets the cached mute and unmute use cases, which both act on the same call
      // router.
      this.micToggleReducerProvider = MicToggleReducer_Factory.create(muteSessionUseCaseProvider, unMuteSessionUseCaseProvider);
      this.getInvitedStudentsStatusUpdatesProvider = GetInvitedStudentsStatusUpdates_Factory.create((Provider) messengerRepositoryImplProvider);
      // Runs on the root reducer executor, shared with the received-actions reducer.
      this.studentOnlineStatusReducerProvider = StudentOnlineStatusReducer_Factory.create(getInvitedStudentsStatusUpdatesProvider, provideReducerExecutorProvider);
      this.getActionUseCaseProvider = DoubleCheck.provider(GetActionUseCase_Factory.create(bindRaiseHandActionRepo$app_googleReleaseProvider));
      this.sendMuteActionUseCaseProvider = DoubleCheck.provider(SendMuteActionUseCase_Factory.create(bindRaiseHandActionRepo$app_googleReleaseProvider, provideSessionsLocalDSProvider));
      this.sendFailureActionUseCaseProvider = SendFailureActionUseCase_Factory.create(bindRaiseHandActionRepo$app_googleReleaseProvider);
      // Unscoped. It listens on the secondary router and reports failures through the actions
      // channel via SendFailureActionUseCase.
      this.listenToStudentChannelUseCaseProvider = ListenToStudentChannelUseCase_Factory.create(bindRaiseHandRouterRepo$app_googleReleaseProvider, sendFailureActionUseCaseProvider);
      // Combines four sources: incoming actions, the messenger, sending mute, and listening to the
      // student channel.
      this.getStudentActionsUpdatesUseCaseProvider = GetStudentActionsUpdatesUseCase_Factory.create(getActionUseCaseProvider, (Provider) messengerRepositoryImplProvider, sendMuteActionUseCaseProvider, listenToStudentChannelUseCaseProvider);
      this.studentReceivedActionsReducerProvider = StudentReceivedActionsReducer_Factory.create(getStudentActionsUpdatesUseCaseProvider, provideReducerExecutorProvider);
      this.sendUnMuteActionUseCaseProvider = DoubleCheck.provider(SendUnMuteActionUseCase_Factory.create(bindRaiseHandActionRepo$app_googleReleaseProvider));
      // Cached. It delegates to the cached mute and unmute action senders.
      this.sendActionUseCaseProvider = DoubleCheck.provider(SendActionUseCase_Factory.create(sendMuteActionUseCaseProvider, sendUnMuteActionUseCaseProvider));
      this.sendStudentActionReducerProvider = SendStudentActionReducer_Factory.create(sendActionUseCaseProvider);
      // Saves session time into the cached timer repository shared with the timer use cases.
      this.saveSessionTimeUseCaseProvider = DoubleCheck.provider(SaveSessionTimeUseCase_Factory.create((Provider) timerRepositoryImplProvider));
      this.appStatusRepositoryImplProvider = AppStatusRepositoryImpl_Factory.create(provideFirebaseFireStoreProvider);
      this.bindAppStatusRepo$app_googleReleaseProvider = DoubleCheck.provider((Provider) appStatusRepositoryImplProvider);
      this.sendAppStatusUseCaseProvider = SendAppStatusUseCase_Factory.create(bindAppStatusRepo$app_googleReleaseProvider);
      // Observes students going offline using the same cached messenger and whiteboard
      // repositories as the rest of this activity.
      this.observeOnOfflineStudentsProvider = ObserveOnOfflineStudents_Factory.create((Provider) messengerRepositoryImplProvider, (Provider) whiteboardRepositoryImplProvider);
      this.loggingDSProvider = LoggingDS_Factory.create(userLocalDSProvider, providesNetworkManagerProvider, provideGsonProvider, provideLoggingAuthScope$app_googleReleaseProvider);
      this.provideLoggingRepositoryImplProvider = LoggingDataModule_ProvideLoggingRepositoryImplFactory.create(loggingDataModuleParam, loggingDSProvider);
      // Unscoped logging use case. WhiteboardViewModel captures this provider, so it is built when
      // the cached view model is first built.
      this.provideLoggingUseCaseProvider = LoggingDataModule_ProvideLoggingUseCaseFactory.create(loggingDataModuleParam, provideLoggingRepositoryImplProvider);
      this.getSessionInfoUseCaseProvider = DoubleCheck.provider(GetSessionInfoUseCase_Factory.create((Provider) whiteboardRepositoryImplProvider));
      // Cached. It has thirteen inputs; all but the logging and user use cases come from this
      // subcomponent's providers, and getUserUseCaseProvider comes from the root.
      this.whiteboardViewModelProvider = DoubleCheck.provider(WhiteboardViewModel_Factory.create(getTimerUpdatesUseCaseProvider, getSessionCountDownTimeUseCaseProvider, sessionPlayReducerProvider, micToggleReducerProvider, studentOnlineStatusReducerProvider, studentReceivedActionsReducerProvider, sendStudentActionReducerProvider, saveSessionTimeUseCaseProvider, sendAppStatusUseCaseProvider, observeOnOfflineStudentsProvider, provideLoggingUseCaseProvider, getSessionInfoUseCaseProvider, getUserUseCaseProvider));
      this.getChatMessagesUpdatesProvider = DoubleCheck.provider(GetChatMessagesUpdates_Factory.create((Provider) messengerRepositoryImplProvider));
      // The chat view model takes the Application directly, from the root InstanceFactory, rather
      // than the derived Context.
      this.whiteboardChatViewModelProvider = DoubleCheck.provider(WhiteboardChatViewModel_Factory.create(getChatMessagesUpdatesProvider, applicationProvider));
      this.attachmentFilesManagerImplProvider = AttachmentFilesManagerImpl_Factory.create(provideContextProvider);
      this.isSessionHasAttachmentProvider = IsSessionHasAttachment_Factory.create((Provider) attachmentsRepositoryImplProvider);
      // Unscoped. AttachmentsViewModel and GetImagePathByImageName each trigger one get(), so each
      // holds its own GetSessionImages.
      this.getSessionImagesProvider = GetSessionImages_Factory.create((Provider) attachmentFilesManagerImplProvider, (Provider) attachmentsRepositoryImplProvider, isSessionHasAttachmentProvider);
      this.attachmentsViewModelProvider = AttachmentsViewModel_Factory.create(getSessionImagesProvider);
      // The cache lives on this wrapper, so the view model map returns one AttachmentsViewModel
      // per activity.
      this.provideAttachmentsViewModel$app_googleReleaseProvider = DoubleCheck.provider((Provider) attachmentsViewModelProvider);
      this.sendEducatorStatusActionProvider = DoubleCheck.provider(SendEducatorStatusAction_Factory.create(bindRaiseHandActionRepo$app_googleReleaseProvider));
      this.onClearActionsRepoUseCaseProvider = DoubleCheck.provider(OnClearActionsRepoUseCase_Factory.create(bindRaiseHandActionRepo$app_googleReleaseProvider));
      // Both inputs are cached providers, so ActionsViewModel shares status and clear actions with
      // the rest of the activity.
      this.actionsViewModelProvider = ActionsViewModel_Factory.create(sendEducatorStatusActionProvider, onClearActionsRepoUseCaseProvider);
      this.provideActionsViewModel$app_googleReleaseProvider = DoubleCheck.provider((Provider) actionsViewModelProvider);
      // Looks up image paths through its own GetSessionImages instance, built from the unscoped
      // provider.
      this.getImagePathByImageNameProvider = GetImagePathByImageName_Factory.create(getSessionImagesProvider);
      this.sendCreateShapeActionUseCaseProvider = DoubleCheck.provider(SendCreateShapeActionUseCase_Factory.create((Provider) drawingRepositoryImplProvider));
      this.sendClearAllActionUseCaseProvider = DoubleCheck.provider(SendClearAllActionUseCase_Factory.create((Provider) drawingRepositoryImplProvider));
      this.sendImageActionUseCaseProvider = DoubleCheck.provider(SendImageActionUseCase_Factory.create((Provider) drawingRepositoryImplProvider));
      this.getPreviousDrawingUseCaseProvider = DoubleCheck.provider(GetPreviousDrawingUseCase_Factory.create((Provider) drawingRepositoryImplProvider));
      this.saveDrawingDimensUseCaseProvider = DoubleCheck.provider(SaveDrawingDimensUseCase_Factory.create((Provider) drawingRepositoryImplProvider));
      // Cached, with seven inputs. The bitmap helper comes from the root, and the five drawing use
      // cases are cached over the same drawing repository.
      this.drawingViewModelProvider = DoubleCheck.provider(DrawingViewModel_Factory.create(provideBitmapProvider, getImagePathByImageNameProvider, sendCreateShapeActionUseCaseProvider, sendClearAllActionUseCaseProvider, sendImageActionUseCaseProvider, getPreviousDrawingUseCaseProvider, saveDrawingDimensUseCaseProvider));
      this.getNotificationsCountChangeUseCaseProvider = DoubleCheck.provider(GetNotificationsCountChangeUseCase_Factory.create(bindRaiseHandActionRepo$app_googleReleaseProvider));
      this.getMessagesNotificationsCountChangeUseCaseProvider = DoubleCheck.provider(GetMessagesNotificationsCountChangeUseCase_Factory.create((Provider) messengerRepositoryImplProvider));
      // Both counts come from cached use cases: one over the actions channel and one over the
      // messenger repository.
      this.notificationsViewModelProvider = NotificationsViewModel_Factory.create(getNotificationsCountChangeUseCaseProvider, getMessagesNotificationsCountChangeUseCaseProvider);
      this.provideNotificationsViewModel$app_googleReleaseProvider = DoubleCheck.provider((Provider) notificationsViewModelProvider);
    }

    @Override
    public void inject(WhiteboardActivity activity) {
      injectWhiteboardActivity(activity);
    }

    /**
     * The activity receives the six-entry injector, so StudentsView can be dispatched, and a
     * factory over the six-entry view model map.
     */
    private WhiteboardActivity injectWhiteboardActivity(WhiteboardActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      WhiteboardActivity_MembersInjector.injectViewModelFactory(instance, tutoringViewModelFactory());
      return instance;
    }

    /**
     * Rejects a null view with NullPointerException, then returns a new subcomponent.
     */
    private final class StudentsViewSubcomponentFactory implements WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease.StudentsViewSubcomponent.Factory {
      @Override
      public WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease.StudentsViewSubcomponent create(StudentsView view) {
        Preconditions.checkNotNull(view);
        return new StudentsViewSubcomponentImpl(view);
      }
    }

    /**
     * The StudentsView subcomponent has no providers, and its constructor does not store the view.
     */
    private final class StudentsViewSubcomponentImpl implements WhiteBoardFragmentBuilder_ContributeStudentsDialogFragment$app_googleRelease.StudentsViewSubcomponent {
      private StudentsViewSubcomponentImpl(StudentsView studentsViewParam) {

      }

      /**
       * Performs no assignments, so a StudentsView passed through the whiteboard injector gets
       * nothing from the graph.
       */
      @Override
      public void inject(StudentsView view) {
      }
    }
  }

  // Rejects a null service, then builds a new messaging subcomponent for it.
  private final class CloudMessagingServiceSubcomponentFactory implements CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent.Factory {
    @Override
    public CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent create(
        CloudMessagingService service) {
      Preconditions.checkNotNull(service);
      return new CloudMessagingServiceSubcomponentImpl(service);
    }
  }

  // Has no provider fields. Each helper below builds its object directly, and only the app-wide
  // messaging repository is shared between them.
  private final class CloudMessagingServiceSubcomponentImpl implements CloudMessagingModule_ContributeFcmNotificationService$CloudMessaging_googleRelease.CloudMessagingServiceSubcomponent {
    private CloudMessagingServiceSubcomponentImpl(CloudMessagingService cloudMessagingServiceParam) {

    }

    /**
     * Builds a new use case on each call, over the one cached CMRepository.
     */
    private UpdateCMTokenUseCase updateCMTokenUseCase() {
      return new UpdateCMTokenUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    /**
     * Built directly, not through a ViewModelProvider, so each service injection gets a new
     * CMTokenViewModel.
     */
    private CMTokenViewModel cMTokenViewModel() {
      return new CMTokenViewModel(updateCMTokenUseCase());
    }

    /**
     * Each count use case below is created anew per call, and all five read the same cached
     * repository.
     */
    private SaveMessagesCountUseCase saveMessagesCountUseCase() {
      return new SaveMessagesCountUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    private ReceiveMessageUseCase receiveMessageUseCase() {
      return new ReceiveMessageUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    private GetTotalMessagesCountUseCase getTotalMessagesCountUseCase() {
      return new GetTotalMessagesCountUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    private GetScreensMessagesCountUseCase getScreensMessagesCountUseCase() {
      return new GetScreensMessagesCountUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    private MarkScreenMessagesReadUseCase markScreenMessagesReadUseCase() {
      return new MarkScreenMessagesReadUseCase(provideFcmRepository$CloudMessaging_googleReleaseProvider.get());
    }

    /**
     * Passes five new use cases in constructor order: save, receive, total count, per-screen count
     * and mark read.
     */
    private CMCountViewModel cMCountViewModel() {
      return new CMCountViewModel(saveMessagesCountUseCase(), receiveMessageUseCase(), getTotalMessagesCountUseCase(), getScreensMessagesCountUseCase(), markScreenMessagesReadUseCase());
    }

    @Override
    public void inject(CloudMessagingService service) {
      injectCloudMessagingService(service);
    }

    /**
     * Four fields are set in order. The notification handler and Gson are app-wide cached objects,
     * while both view models are new for this service instance.
     */
    private CloudMessagingService injectCloudMessagingService(CloudMessagingService instance) {
      CloudMessagingService_MembersInjector.injectNotificationHandling(instance, bindsNotificationHandling$app_googleReleaseProvider.get());
      CloudMessagingService_MembersInjector.injectCMTokenViewModel(instance, cMTokenViewModel());
      CloudMessagingService_MembersInjector.injectCMCountViewModel(instance, cMCountViewModel());
      CloudMessagingService_MembersInjector.injectJson(instance, provideGsonProvider.get());
      return instance;
    }
  }

  // Collects the only required input, the Application, before the component can be built.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    /**
     * Stores the Application. Passing null throws NullPointerException right away instead of at
     * build time.
     */
    @Override
    public DaggerAppComponent.Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Throws IllegalStateException if application(...) was never called. Otherwise it creates the
     * four modules fresh and passes them to the private constructor.
     */
    @Override
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new AppModule(), new NetworkManagerModule(), new NetworkAuthModule(), new ExecutorsModule(), application);
    }
  }
}
