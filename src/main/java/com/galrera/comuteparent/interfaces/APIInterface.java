/*
 * Declares the server's parentApp/ HTTP calls as a Retrofit service. Each method maps to one POST
 * path. Retrofit turns its arguments into either a form-encoded body (@Field) or a multipart body
 * (@Part), then parses the reply into the method's declared response type. Most calls carry the
 * same identity keys: organizationType, organizationId, organizationPassengerParentId and usually
 * organizationPassengerId. Each method returns an unstarted Call, which runs once through
 * execute() or enqueue() and must be cloned to be sent again. Nothing here holds state, so any
 * ordering between calls is left to the callers.
 */
package com.galrera.comuteparent.interfaces;

import com.galrera.comuteparent.pojos.MessagePojo;
import com.galrera.comuteparent.pojos.Paymentslinkspojo;
import com.galrera.comuteparent.pojos.StudentBoardingDetails.StudentBoardingDetails;
import com.galrera.comuteparent.pojos.assignments.AssignementMainPojo;
import com.galrera.comuteparent.pojos.barchart.BarchartMainpojo;
import com.galrera.comuteparent.pojos.blogs.BlogsMainPojo;
import com.galrera.comuteparent.pojos.blogs.status.BlogStatusMainpojo;
import com.galrera.comuteparent.pojos.blogs.tags.Blogtagsmain;
import com.galrera.comuteparent.pojos.calender.CalenderMainPojo;
import com.galrera.comuteparent.pojos.chat.Chatmainpojo;
import com.galrera.comuteparent.pojos.chat.teacherlistmainpojo;
import com.galrera.comuteparent.pojos.dailyschedule.DailyScheduleMain;
import com.galrera.comuteparent.pojos.examschedule.ExamscheduleMainpojo;
import com.galrera.comuteparent.pojos.examschedule.ExamstitleslistMainPojo;
import com.galrera.comuteparent.pojos.guardian.GuardianPojoMain;
import com.galrera.comuteparent.pojos.homework.HomeworkMainPojo;
import com.galrera.comuteparent.pojos.linechart.LineChartMainpojo;
import com.galrera.comuteparent.pojos.locationchange.ChangeLocationPojo;
import com.galrera.comuteparent.pojos.locationchange.ChangeStatusMainPojo;
import com.galrera.comuteparent.pojos.locationchange.RequestLocationsListpojo;
import com.galrera.comuteparent.pojos.locationchange.RoutechangeMainpojo;
import com.galrera.comuteparent.pojos.login.Loginpojo;
import com.galrera.comuteparent.pojos.notificationspojo.NotificationspojoMain;
import com.galrera.comuteparent.pojos.organisation.Organisationpojo;
import com.galrera.comuteparent.pojos.performancereport.PerformanceReportMainPojo;
import com.galrera.comuteparent.pojos.pickupdrop.PickupDropPojoMain;
import com.galrera.comuteparent.pojos.routedetails.RoutedetailsMain;
import com.galrera.comuteparent.pojos.studentslist.StudentsListPojo;
import com.galrera.comuteparent.pojos.vehicle.Vehiclelocationpojo;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Paths have no leading slash, so each resolves against the base URL of the Retrofit instance that
 * creates this interface; that base URL must end in a slash, or its last path segment is replaced.
 * Field and part names are sent exactly as written in the annotations. Renaming a Java parameter
 * changes nothing on the wire, but editing an annotation string changes the key the server
 * receives.
 */
public interface APIInterface {

    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/teacherInteraction/getChatList")
    Call<teacherlistmainpojo> getChatList(@Field("organizationType") String organizationType,
                                          @Field("organizationId") String organizationId,
                                          @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                          @Field("organizationPassengerId") String organizationPassengerId);


    /**
     * Sends the same identity fields as getChatList plus startLimit and endLimit. These are
     * Strings, so the caller formats the numbers and nothing here checks that they are numeric or
     * ordered. The reply type Chatmainpojo is shared with sendInteractionMessage.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/teacherInteraction/getInteractionList")
    Call<Chatmainpojo> getInteractionList(@Field("organizationType") String organizationType,
                                          @Field("organizationId") String organizationId,
                                          @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                          @Field("organizationPassengerId") String organizationPassengerId,
                                          @Field("startLimit") String startLimit,
                                          @Field("endLimit") String endLimit);

    /**
     * interactionMessage goes out as a form field that Retrofit URL-encodes. Spaces, ampersands
     * and non-ASCII text therefore arrive intact without the caller escaping them. The reply is
     * parsed into the same Chatmainpojo type as getInteractionList.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/teacherInteraction/sendInteractionMessage")
    Call<Chatmainpojo> sendInteractionMessage(@Field("organizationType") String organizationType,
                                              @Field("organizationId") String organizationId,
                                              @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                              @Field("organizationPassengerId") String organizationPassengerId,
                                              @Field("interactionMessage") String interactionMessage);

    /**
     * Like loginParent and parentStudentUpdateDefault, it sends no organization or parent id, only
     * organizationType and mobileNo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudent/getOrganizationList")
    Call<Organisationpojo> getOrganizationList(@Field("organizationType") String organizationType,
                                               @Field("mobileNo") String mobileNo);

    /**
     * Sends mobileNo, password and notificationId with organizationType as plain form fields. Any
     * argument passed as null is dropped, so a missing notificationId produces a request without
     * that key rather than an empty value. The reply is parsed into Loginpojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudent/parentStudentSignin")
    Call<Loginpojo> loginParent(@Field("organizationType") String organizationType,
                                @Field("mobileNo") String mobileNo,
                                @Field("password") String password,
                                @Field("notificationId") String notificationId);

    /**
     * Takes exactly the same four fields in the same order and returns the same Loginpojo type as
     * loginParent. Only the path differs, so a caller can switch between the two without changing
     * its arguments.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudent/parentStudentUpdateDefault")
    Call<Loginpojo> parentStudentUpdateDefault(@Field("organizationType") String organizationType,
                                               @Field("mobileNo") String mobileNo,
                                               @Field("password") String password,
                                               @Field("notificationId") String notificationId);

    /**
     * Unlike most calls here, it sends no organizationPassengerId, only organizationType,
     * organizationId and organizationPassengerParentId.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudent/getStudentList")
    Call<StudentsListPojo> getStudentList(@Field("organizationType") String organizationType,
                                          @Field("organizationId") String organizationId,
                                          @Field("organizationPassengerParentId") String organizationPassengerParentId);

    /**
     * tripDate is a plain String, so its format is whatever caller and server agree on. Retrofit
     * sends it as given, percent-escaping characters such as slashes when it form-encodes the
     * body.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudent/getStudentBoardingDetails")
    Call<StudentBoardingDetails> getStudentBoardingDetails(@Field("organizationType") String organizationType,
                                                           @Field("organizationId") String organizationId,
                                                           @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                           @Field("organizationPassengerId") String organizationPassengerId,
                                                           @Field("tripDate") String tripDate);

    @Multipart
    @Headers({"user-agent: comuteapp"})
    @POST("parentApp/parentStudent/updateStudentImage")
    Call<MessagePojo> updateStudentImage(@Part MultipartBody.Part file,
                                         @Part("organizationType") RequestBody organizationType,
                                         @Part("organizationId") RequestBody organizationId,
                                         @Part("organizationPassengerId") RequestBody organizationPassengerId,
                                         @Part("organizationPassengerParentId") RequestBody organizationPassengerParentId);

    /**
     * Same upload shape as updateStudentImage without organizationPassengerId, so only three text
     * parts follow the file part.
     */
    @Multipart
    @Headers({"user-agent: comuteapp"})
    @POST("parentApp/parentStudent/updateParentImage")
    Call<MessagePojo> updateParentImage(@Part MultipartBody.Part file,
                                        @Part("organizationType") RequestBody organizationType,
                                        @Part("organizationId") RequestBody organizationId,
                                        @Part("organizationPassengerParentId") RequestBody organizationPassengerParentId);

    /**
     * Sends oldPassword and newPassword together in one form body. Nothing here compares them or
     * enforces a length, so any such check has to happen before the call or on the server.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudent/parentUpdatePassword")
    Call<MessagePojo> parentUpdatePassword(@Field("organizationType") String organizationType,
                                           @Field("organizationId") String organizationId,
                                           @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                           @Field("oldPassword") String oldPassword,
                                           @Field("newPassword") String newPassword);

    /**
     * Adds homeWorkDate, an unvalidated String like the other date fields here, to the four
     * identity fields. The reply is parsed into HomeworkMainPojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentHomeWork/getHomeWorkList")
    Call<HomeworkMainPojo> getHomeWorkList(@Field("organizationType") String organizationType,
                                           @Field("organizationId") String organizationId,
                                           @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                           @Field("organizationPassengerId") String organizationPassengerId,
                                           @Field("homeWorkDate") String homeWorkDate);

    /**
     * Same shape as getHomeWorkList, with the date sent under the key syllabusDate and the reply
     * parsed into DailyScheduleMain.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentDailySyllabus/getDailySyllabusList")
    Call<DailyScheduleMain> getDailySyllabusList(@Field("organizationType") String organizationType,
                                                 @Field("organizationId") String organizationId,
                                                 @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                 @Field("organizationPassengerId") String organizationPassengerId,
                                                 @Field("syllabusDate") String syllabusDate);

    /**
     * Adds examScheduleTitleId, the key getExamMarksObtainedList and getBarChartData also send, to
     * the identity fields. The reply is parsed into ExamscheduleMainpojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentExamSchedule/getExamScheduleList")
    Call<ExamscheduleMainpojo> getExamScheduleList(@Field("organizationType") String organizationType,
                                                   @Field("organizationId") String organizationId,
                                                   @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                   @Field("organizationPassengerId") String organizationPassengerId,
                                                   @Field("examScheduleTitleId") String examScheduleTitleId);

    /**
     * Sends only the four identity fields and no exam title id. The reply is parsed into
     * ExamstitleslistMainPojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentExamSchedule/getExamTitleList")
    Call<ExamstitleslistMainPojo> getExamTitleList(@Field("organizationType") String organizationType,
                                                   @Field("organizationId") String organizationId,
                                                   @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                   @Field("organizationPassengerId") String organizationPassengerId);

    /**
     * Takes the same five fields as getExamScheduleList, including examScheduleTitleId, but posts
     * to a different path and parses into PerformanceReportMainPojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentExamMarksObtained/getExamMarksObtainedList")
    Call<PerformanceReportMainPojo> getExamMarksObtainedList(@Field("organizationType") String organizationType,
                                                             @Field("organizationId") String organizationId,
                                                             @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                             @Field("organizationPassengerId") String organizationPassengerId,
                                                             @Field("examScheduleTitleId") String examScheduleTitleId);

    /**
     * Has the identical field set to getExamMarksObtainedList; only the path and the
     * BarchartMainpojo response type differ.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentPerformance/getBarChartData")
    Call<BarchartMainpojo> getBarChartData(@Field("organizationType") String organizationType,
                                           @Field("organizationId") String organizationId,
                                           @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                           @Field("organizationPassengerId") String organizationPassengerId,
                                           @Field("examScheduleTitleId") String examScheduleTitleId);

    /**
     * Adds organizationVehicleId to the identity fields. Each Call yields one reply and cannot be
     * executed twice, so repeated position fetches need a new Call or a clone each time.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentRoute/getVehicleCurrentLatLong")
    Call<Vehiclelocationpojo> getVehicleCurrentLatLong(@Field("organizationType") String organizationType,
                                                       @Field("organizationId") String organizationId,
                                                       @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                       @Field("organizationPassengerId") String organizationPassengerId,
                                                       @Field("organizationVehicleId") String organizationVehicleId);

    /**
     * Parameter order differs from most methods: organizationId comes first, organizationType
     * last, and the passenger key is sent as organizationPassengersId. All four are Strings, so
     * the compiler cannot catch swapped arguments.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentSubscription/getPaymentLink")
    Call<Paymentslinkspojo> getPaymentLink(@Field("organizationId") String organizationId,
                                           @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                           @Field("organizationPassengersId") String organizationPassengersId,
                                           @Field("organizationType") String organizationType);

    /**
     * Sends tripType as a String alongside the identity fields; changePickupDropStatus sends the
     * same key. The reply is parsed into PickupDropPojoMain.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentRoute/getPickupDropStatus")
    Call<PickupDropPojoMain> getPickupDropStatus(@Field("organizationType") String organizationType,
                                                 @Field("organizationId") String organizationId,
                                                 @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                 @Field("organizationPassengerId") String organizationPassengerId,
                                                 @Field("tripType") String tripType);

    /**
     * Takes thirteen positional String parameters, so the compiler cannot tell them apart. A
     * swapped pair such as fromDate and toDate, or pickupStatusId and dropStatusId, goes out under
     * the wrong keys. Any argument passed as null is dropped from the body rather than sent empty.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentRoute/changePickupDropStatus")
    Call<MessagePojo> changePickupDropStatus(@Field("organizationType") String organizationType,
                                             @Field("organizationId") String organizationId,
                                             @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                             @Field("organizationPassengerId") String organizationPassengerId,
                                             @Field("routeMapId") String routeMapId,
                                             @Field("pickupPointId") String pickupPointId,
                                             @Field("tripType") String tripType,
                                             @Field("pickupStatusId") String pickupStatusId,
                                             @Field("dropStatusId") String dropStatusId,
                                             @Field("changeType") String changeType,
                                             @Field("fromDate") String fromDate,
                                             @Field("toDate") String toDate,
                                             @Field("eveningStatus") String eveningStatus);

    /**
     * Sends the four identity fields and parses the reply into NotificationspojoMain, the type
     * updateNotificationStatus and deletePassengerGuardian also return.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudentNotification/getNotificationList")
    Call<NotificationspojoMain> getNotificationList(@Field("organizationType") String organizationType,
                                                    @Field("organizationId") String organizationId,
                                                    @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                    @Field("organizationPassengerId") String organizationPassengerId);

    /**
     * Adds passengerNotificationId to the identity fields. Its reply uses the same
     * NotificationspojoMain type as getNotificationList.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudentNotification/updateNotificationStatus")
    Call<NotificationspojoMain> updateNotificationStatus(@Field("organizationType") String organizationType,
                                                         @Field("organizationId") String organizationId,
                                                         @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                         @Field("organizationPassengerId") String organizationPassengerId,
                                                         @Field("passengerNotificationId") String passengerNotificationId);

    /**
     * Takes organizationId before organizationType, the reverse of the neighbouring calls. Because
     * both are Strings, arguments copied positionally from another method would go out under each
     * other's keys without a compile error.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudentRequest/getStudentPickupPoints")
    Call<ChangeLocationPojo> getStudentPickupPoints(@Field("organizationId") String organizationId,
                                                    @Field("organizationType") String organizationType,
                                                    @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                    @Field("organizationPassengerId") String organizationPassengerId);

    /**
     * Adds pickupPointId to the identity fields, the same key changePickupDropStatus sends. The
     * reply is parsed into RoutechangeMainpojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudentRequest/getStudentPickupPointsRouteList")
    Call<RoutechangeMainpojo> getStudentPickupPointsRouteList(@Field("organizationType") String organizationType,
                                                              @Field("organizationId") String organizationId,
                                                              @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                              @Field("organizationPassengerId") String organizationPassengerId,
                                                              @Field("pickupPointId") String pickupPointId);

    /**
     * Takes ten String fields in fixed order: both oldRouteNo and newRouteNo, newPickupPointId,
     * changeTypeId, and a range under changeFromDate and changeToDate. Any argument passed as null
     * is omitted from the body.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudentRequest/changeStudentPickupPoint")
    Call<MessagePojo> changeStudentPickupPoint(@Field("organizationType") String organizationType,
                                               @Field("organizationId") String organizationId,
                                               @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                               @Field("organizationPassengerId") String organizationPassengerId,
                                               @Field("oldRouteNo") String oldRouteNo,
                                               @Field("newPickupPointId") String newPickupPointId,
                                               @Field("newRouteNo") String newRouteNo,
                                               @Field("changeTypeId") String changeTypeId,
                                               @Field("changeFromDate") String changeFromDate,
                                               @Field("changeToDate") String changeToDate);

    /**
     * Identifies the request by passengerChangeRequestId and also sends rejectionReason. A null
     * reason is left out of the body rather than sent as an empty string.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudentRequest/cancelStudentChangePickupPoint")
    Call<MessagePojo> cancelStudentChangePickupPoint(@Field("organizationType") String organizationType,
                                                     @Field("organizationId") String organizationId,
                                                     @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                     @Field("organizationPassengerId") String organizationPassengerId,
                                                     @Field("passengerChangeRequestId") String passengerChangeRequestId,
                                                     @Field("rejectionReason") String rejectionReason);

    /**
     * Adds requestStatusId to the identity fields and parses the reply into
     * RequestLocationsListpojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudentRequest/studentChangePickupPointList")
    Call<RequestLocationsListpojo> studentChangePickupPointList(@Field("organizationType") String organizationType,
                                                                @Field("organizationId") String organizationId,
                                                                @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                                @Field("organizationPassengerId") String organizationPassengerId,
                                                                @Field("requestStatusId") String requestStatusId);


    /**
     * Sends only the four identity fields; the reply is parsed into ChangeStatusMainPojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/parentStudentRequest/requestStatusList")
    Call<ChangeStatusMainPojo> requestStatusList(@Field("organizationType") String organizationType,
                                                 @Field("organizationId") String organizationId,
                                                 @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                 @Field("organizationPassengerId") String organizationPassengerId);

    /**
     * Sends the four identity fields only, with no date or paging keys; the reply is parsed into
     * AssignementMainPojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentAssignmentProject/getAssignmentProjectList")
    Call<AssignementMainPojo> getAssignmentProjectList(@Field("organizationType") String organizationType,
                                                       @Field("organizationId") String organizationId,
                                                       @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                       @Field("organizationPassengerId") String organizationPassengerId);


    /**
     * Sends the four identity fields and parses the reply into BlogStatusMainpojo. getMyBlogs and
     * getBlogDetails each send a blogStatusId key.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentBlog/getBlogStatus")
    Call<BlogStatusMainpojo> getBlogStatus(@Field("organizationType") String organizationType,
                                           @Field("organizationId") String organizationId,
                                           @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                           @Field("organizationPassengerId") String organizationPassengerId);

    /**
     * Sends the four identity fields and parses the reply into Blogtagsmain. postNewBlog sends a
     * blogTagsId part.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentBlog/getBlogTags")
    Call<Blogtagsmain> getBlogTags(@Field("organizationType") String organizationType,
                                   @Field("organizationId") String organizationId,
                                   @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                   @Field("organizationPassengerId") String organizationPassengerId);

    /**
     * Multipart like the image uploads, with blogTagsId and blogContent as text parts after the
     * file part. A null file part is omitted, so the post can go out with text parts only.
     * blogContent carries whatever media type the caller gave its RequestBody.
     */
    @Multipart
    @Headers({"user-agent: comuteapp"})
    @POST("parentApp/studentBlog/postNewBlog")
    Call<MessagePojo> postNewBlog(@Part MultipartBody.Part file,
                                  @Part("organizationType") RequestBody organizationType,
                                  @Part("organizationId") RequestBody organizationId,
                                  @Part("organizationPassengerParentId") RequestBody organizationPassengerParentId,
                                  @Part("organizationPassengerId") RequestBody organizationPassengerId,
                                  @Part("blogTagsId") RequestBody blogTagsId,
                                  @Part("blogContent") RequestBody blogContent);

    /**
     * Sends seven String fields, with startLimit and endLimit before blogType. Since all are
     * Strings, only the position decides which key each value goes under.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentBlog/getApprovedBlogs")
    Call<BlogsMainPojo> getApprovedBlogs(@Field("organizationType") String organizationType,
                                         @Field("organizationId") String organizationId,
                                         @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                         @Field("organizationPassengerId") String organizationPassengerId,
                                         @Field("startLimit") String startLimit,
                                         @Field("endLimit") String endLimit,
                                         @Field("blogType") String blogType);

    /**
     * Here blogStatusId comes before startLimit and endLimit, whereas getApprovedBlogs puts the
     * limits before blogType. Arguments therefore cannot be copied positionally between the two.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentBlog/getMyBlogs")
    Call<BlogsMainPojo> getMyBlogs(@Field("organizationType") String organizationType,
                                   @Field("organizationId") String organizationId,
                                   @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                   @Field("organizationPassengerId") String organizationPassengerId,
                                   @Field("blogStatusId") String blogStatusId,
                                   @Field("startLimit") String startLimit,
                                   @Field("endLimit") String endLimit);

    /**
     * Names one blog by blogId and also sends blogStatusId. The reply shares the BlogsMainPojo
     * type with the blog list calls.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentBlog/getBlogDetails")
    Call<BlogsMainPojo> getBlogDetails(@Field("organizationType") String organizationType,
                                       @Field("organizationId") String organizationId,
                                       @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                       @Field("organizationPassengerId") String organizationPassengerId,
                                       @Field("blogId") String blogId,
                                       @Field("blogStatusId") String blogStatusId);

    /**
     * Sends blogId with the identity fields and parses the reply into BlogsMainPojo, the same type
     * commentBlog and favoritesBlog return.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentBlog/likeBlog")
    Call<BlogsMainPojo> likeBlog(@Field("organizationType") String organizationType,
                                 @Field("organizationId") String organizationId,
                                 @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                 @Field("organizationPassengerId") String organizationPassengerId,
                                 @Field("blogId") String blogId);

    /**
     * Adds blogComment as a form field. Retrofit URL-encodes its text, so the caller does not
     * escape it.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentBlog/commentBlog")
    Call<BlogsMainPojo> commentBlog(@Field("organizationType") String organizationType,
                                    @Field("organizationId") String organizationId,
                                    @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                    @Field("organizationPassengerId") String organizationPassengerId,
                                    @Field("blogId") String blogId,
                                    @Field("blogComment") String blogComment);

    /**
     * Takes the same five fields as likeBlog; only the path differs.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentBlog/favoritesBlog")
    Call<BlogsMainPojo> favoritesBlog(@Field("organizationType") String organizationType,
                                      @Field("organizationId") String organizationId,
                                      @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                      @Field("organizationPassengerId") String organizationPassengerId,
                                      @Field("blogId") String blogId);

    /**
     * Multipart with passengerGuardianId plus guardianName and guardianRelationship text parts. A
     * null file part is dropped from the body, so the text parts can be sent without a new image.
     */
    @Multipart
    @Headers({"user-agent: comuteapp"})
    @POST("parentApp/passengerGuardian/updatePassengerGuardian")
    Call<MessagePojo> updatePassengerGuardian(@Part MultipartBody.Part file,
                                              @Part("organizationType") RequestBody organizationType,
                                              @Part("organizationId") RequestBody organizationId,
                                              @Part("organizationPassengerParentId") RequestBody organizationPassengerParentId,
                                              @Part("organizationPassengerId") RequestBody organizationPassengerId,
                                              @Part("passengerGuardianId") RequestBody passengerGuardianId,
                                              @Part("guardianName") RequestBody guardianName,
                                              @Part("guardianRelationship") RequestBody guardianRelationship);

    /**
     * Same parts as updatePassengerGuardian without passengerGuardianId.
     */
    @Multipart
    @Headers({"user-agent: comuteapp"})
    @POST("parentApp/passengerGuardian/addPassengerGuardian")
    Call<MessagePojo> addPassengerGuardian(@Part MultipartBody.Part file,
                                           @Part("organizationType") RequestBody organizationType,
                                           @Part("organizationId") RequestBody organizationId,
                                           @Part("organizationPassengerParentId") RequestBody organizationPassengerParentId,
                                           @Part("organizationPassengerId") RequestBody organizationPassengerId,
                                           @Part("guardianName") RequestBody guardianName,
                                           @Part("guardianRelationship") RequestBody guardianRelationship);

    /**
     * Sends the four identity fields and parses the reply into GuardianPojoMain.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/passengerGuardian/getPassengerGuardian")
    Call<GuardianPojoMain> getPassengerGuardian(@Field("organizationType") String organizationType,
                                                @Field("organizationId") String organizationId,
                                                @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                @Field("organizationPassengerId") String organizationPassengerId);

    /**
     * Sends passengerGuardianId with the identity fields. Unlike the guardian add and update
     * calls, which return MessagePojo, it parses the reply into NotificationspojoMain.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/passengerGuardian/deletePassengerGuardian")
    Call<NotificationspojoMain> deletePassengerGuardian(@Field("organizationType") String organizationType,
                                                        @Field("organizationId") String organizationId,
                                                        @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                                        @Field("organizationPassengerId") String organizationPassengerId,
                                                        @Field("passengerGuardianId") String passengerGuardianId);

    /**
     * Posts to routeDetails with the four identity fields and parses the reply into
     * RoutedetailsMain.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentRoute/routeDetails")
    Call<RoutedetailsMain> getrouteDetails(@Field("organizationType") String organizationType,
                                           @Field("organizationId") String organizationId,
                                           @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                           @Field("organizationPassengerId") String organizationPassengerId);

    /**
     * Unlike getBarChartData, it sends no examScheduleTitleId, only the four identity fields. The
     * reply is parsed into LineChartMainpojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentPerformance/getLineChartData")
    Call<LineChartMainpojo> getLineChartData(@Field("organizationType") String organizationType,
                                             @Field("organizationId") String organizationId,
                                             @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                             @Field("organizationPassengerId") String organizationPassengerId);

    /**
     * The Java name calendarList differs from the getCalendarList path. It sends the four identity
     * fields and parses the reply into CalenderMainPojo.
     */
    @Headers({"content-type: application/x-www-form-urlencoded", "user-agent: comuteapp"})
    @FormUrlEncoded
    @POST("parentApp/studentCalendar/getCalendarList")
    Call<CalenderMainPojo> calendarList(@Field("organizationType") String organizationType,
                                        @Field("organizationId") String organizationId,
                                        @Field("organizationPassengerParentId") String organizationPassengerParentId,
                                        @Field("organizationPassengerId") String organizationPassengerId);
}
