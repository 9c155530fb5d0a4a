/*
 * Declares the operations that clients and providers ask of the broker, grouped as sessions,
 * users, services with their profiles, parameter lists and providers, jobs and batches, provider
 * work, results and messages. Each method takes the caller's ConnectionID first and returns a
 * DMSResult. In BrokerCore, Connect fills that ID, and every other call needs it to name a live
 * connection. Data comes back through the trailing out-parameters, not through the return value.
 */
package com.dratetro.dms.broker;

import com.dratetro.dms.utils.CapabilitiesParameterList;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.ConnectionInfo;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.JobStuffList;
import com.dratetro.dms.utils.MessageID;
import com.dratetro.dms.utils.MessageInfo;
import com.dratetro.dms.utils.NotifyInfo;
import com.dratetro.dms.utils.Password;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ProviderInfo;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.ServiceParameterList;
import com.dratetro.dms.utils.UserInfo;
import com.dratetro.dms.utils.Version;

import java.util.Vector;

/**
 * What the broker does for its clients and providers. Every call answers with a DMSResult; an
 * out-parameter is an empty object or Vector that the broker fills in place.
 */
public interface Broker {
    // Sessions
    DMSResult Connect(ConnectionID cid, ConnectionInfo info);
    DMSResult Disconnect(ConnectionID cid);
    DMSResult Heartbeat(ConnectionID cid);
    /**
     * cid only has to be live; idToCheck names the connection whose details are copied into info.
     * In BrokerCore the copy never carries a password, because Connect clears it.
     */
    DMSResult GetConnectionInfo(ConnectionID cid, ConnectionID idToCheck, ConnectionInfo info);
    DMSResult GetVersion(ConnectionID cid, Version version);

    // Users
    DMSResult AddUser(ConnectionID cid, String userName, Password password, UserInfo info);
    DMSResult DeleteUser(ConnectionID cid, String userName);
    DMSResult ChangePassword(ConnectionID cid, String userName, Password newPassword);
    DMSResult GetUserInfo(ConnectionID cid, String userName, UserInfo info);
    DMSResult SetUserInfo(ConnectionID cid, String userName, UserInfo info);
    DMSResult ListUsers(ConnectionID cid, Vector<String> names);
    DMSResult ListUsersInfo(ConnectionID cid, Vector<UserInfo> infos);
    /**
     * In BrokerCore, this lists each user with at least one live connection once, however many
     * connections that user holds.
     */
    DMSResult ListConnectedUsers(ConnectionID cid, Vector<String> names);

    // Services
    DMSResult AddService(ConnectionID cid, String serviceName, ServiceInfo info);
    DMSResult DeleteService(ConnectionID cid, String serviceName);
    DMSResult GetServiceInfo(ConnectionID cid, String serviceName, ServiceInfo info);
    DMSResult SetServiceInfo(ConnectionID cid, String serviceName, ServiceInfo info);
    DMSResult ListServices(ConnectionID cid, Vector<String> names);
    DMSResult ListServicesInfo(ConnectionID cid, Vector<ServiceInfo> infos);
    /**
     * In BrokerCore, a service counts as connected only when at least one of its registered
     * providers has a live provider connection.
     */
    DMSResult ListConnectedServices(ConnectionID cid, Vector<String> names);

    // Profiles
    DMSResult AddProfile(ConnectionID cid, String serviceName, String profileName, Profile profile);
    DMSResult UpdateProfile(ConnectionID cid, String serviceName, String profileName, Profile profile);
    DMSResult DeleteProfile(ConnectionID cid, String serviceName, String profileName);
    DMSResult GetProfile(ConnectionID cid, String serviceName, String profileName, Profile profile);
    DMSResult ListProfiles(ConnectionID cid, String serviceName, Vector<String> names);
    DMSResult ListProfilesInfo(ConnectionID cid, String serviceName, Vector<Profile> profiles);

    // Service parameter lists
    DMSResult SetServiceParameterList(ConnectionID cid, String serviceName, ServiceParameterList in, ServiceParameterList out);
    /**
     * In BrokerCore, the raw list is the stored input list unchanged. GetServiceInputParameterList
     * narrows each parameter's values to those the connected providers support. The offline
     * variant narrows them by all registered providers, connected or not.
     */
    DMSResult GetRawServiceInputParameterList(ConnectionID cid, String serviceName, ServiceParameterList list);
    DMSResult GetServiceInputParameterList(ConnectionID cid, String serviceName, ServiceParameterList list);
    DMSResult GetOfflineServiceInputParameterList(ConnectionID cid, String serviceName, ServiceParameterList list);
    DMSResult GetServiceOutputParameterList(ConnectionID cid, String serviceName, ServiceParameterList list);

    // Providers and capabilities
    DMSResult AddProvider(ConnectionID cid, String serviceName, String providerName, String machineName, String appName, ProviderInfo info);
    DMSResult DeleteProvider(ConnectionID cid, String serviceName, String providerName);
    DMSResult GetProviderInfo(ConnectionID cid, String serviceName, String providerName, ProviderInfo info);
    DMSResult SetProviderInfo(ConnectionID cid, String serviceName, String providerName, ProviderInfo info);
    DMSResult ListProviders(ConnectionID cid, String serviceName, Vector<String> names);
    DMSResult ListConnectedProviders(ConnectionID cid, String serviceName, Vector<String> names);
    /**
     * Both capability calls take providerName before serviceName. The provider calls above take
     * them in the other order.
     */
    DMSResult SetCapabilities(ConnectionID cid, String providerName, String serviceName, CapabilitiesParameterList caps);
    DMSResult GetCapabilities(ConnectionID cid, String providerName, String serviceName, CapabilitiesParameterList caps);

    // Jobs
    DMSResult SubmitJob(ConnectionID cid, String serviceName, JobInfo info, JobParameterList parameters, JobID jobID);
    /**
     * In BrokerCore, AllocateJob creates the job Allocated with an empty parameter list, and
     * KickOffJob later makes it Pending. SubmitJob creates it Pending straight away.
     */
    DMSResult AllocateJob(ConnectionID cid, String serviceName, JobInfo info, String updateCount, JobID jobID);
    DMSResult AddJobParameters(ConnectionID cid, JobID jobID, JobParameterList parameters);
    DMSResult AddToJobInfo(ConnectionID cid, JobID jobID, JobInfo info);
    DMSResult SetJobParams(ConnectionID cid, JobID jobID, JobParameterList parameters);
    DMSResult SetJobInfo(ConnectionID cid, JobID jobID, JobInfo info);
    DMSResult KickOffJob(ConnectionID cid, JobID jobID);
    DMSResult GetJobInfo(ConnectionID cid, JobID jobID, JobInfo info);
    DMSResult GetJobParams(ConnectionID cid, JobID jobID, JobParameterList parameters);
    /**
     * In BrokerCore, jobIDs gets one ID per entry of jobs, in the same order. batchID gets the
     * batch's own ID, which GetJobInfo also accepts.
     */
    DMSResult SubmitBatch(ConnectionID cid, String batchName, JobStuffList jobs, NotifyInfo notify, Vector<JobID> jobIDs, JobID batchID);

    // Job control
    DMSResult CancelJob(ConnectionID cid, JobID jobID);
    DMSResult PauseJob(ConnectionID cid, JobID jobID);
    DMSResult ResumeJob(ConnectionID cid, JobID jobID);
    DMSResult RestartJob(ConnectionID cid, JobID jobID);
    DMSResult DeleteJob(ConnectionID cid, JobID jobID);
    DMSResult PurgeJobs(ConnectionID cid, String userName, String serviceName, String map);

    // Job lists
    DMSResult ListJobs(ConnectionID cid, JobInfo filter, Vector<JobID> jobIDs);
    DMSResult ListJobsInfo(ConnectionID cid, JobInfo filter, Vector<JobInfo> infos);
    /**
     * The indexes are passed as decimal strings. matchCount receives a single string holding the
     * total number of matches, not just those returned.
     */
    DMSResult ListJobsInfoSmall(ConnectionID cid, JobInfo filter, String stateFilter, String startIndex, String endIndex, Vector<String> matchCount, Vector<JobInfo> infos);

    // Provider work
    DMSResult ListRequests(ConnectionID cid, Vector<JobID> jobIDs, String numOfJobs);
    /**
     * In BrokerCore, only a provider connection of the job's service can take a Pending job. The
     * job then becomes Running and is tied to that provider.
     */
    DMSResult AcceptRequests(ConnectionID cid, JobID jobID, JobInfo info, JobParameterList parameters);
    DMSResult SubmitResults(ConnectionID cid, JobID jobID, JobInfo info, JobParameterList results);

    // Results
    DMSResult ListResults(ConnectionID cid, Vector<JobID> jobIDs);
    /**
     * In BrokerCore, accepting marks the results as taken, so ListResults stops listing the job.
     * GetJobResults only reads them.
     */
    DMSResult AcceptResults(ConnectionID cid, JobID jobID, JobInfo info, JobParameterList results);
    DMSResult GetJobResults(ConnectionID cid, JobID jobID, JobParameterList results);

    // Messages
    DMSResult SubmitMessage(ConnectionID cid, String recipient, MessageInfo info);
    DMSResult SubmitReply(ConnectionID cid, MessageID messageID, MessageInfo info);
    /**
     * In BrokerCore, this lists only messages addressed to the connection's user that have not yet
     * been accepted.
     */
    DMSResult ListMyMessages(ConnectionID cid, Vector<MessageID> messageIDs);
    DMSResult ListMessages(ConnectionID cid, MessageInfo filter, Vector<MessageID> messageIDs);
    DMSResult AcceptMessage(ConnectionID cid, MessageID messageID, MessageInfo info);
    DMSResult GetMessageInfo(ConnectionID cid, MessageID messageID, MessageInfo info);
    DMSResult DeleteMessage(ConnectionID cid, MessageID messageID);
}
