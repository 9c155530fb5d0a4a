/*
 * Keeps the whole broker state in memory: users, live connections, services with their profiles,
 * parameter lists and providers, jobs, batches and messages. Each is held in an insertion-ordered
 * map keyed by a name or a generated ID. Every public method is synchronized on the instance, and
 * all but Connect first check the caller's connection. Each answers with a DMSResult and fills the
 * caller's out-objects by copying public fields through reflection. A client submits, or allocates
 * and kicks off, a job. A provider connection lists and accepts Pending jobs of its service and
 * submits their results, which the client then accepts. When the last unfinished job of a batch
 * with notify info finishes, a message from the broker goes to the notify user.
 */
package com.dratetro.dms.broker;

import com.dratetro.dms.utils.CapabilitiesParameterList;
import com.dratetro.dms.utils.ConnectionID;
import com.dratetro.dms.utils.ConnectionInfo;
import com.dratetro.dms.utils.DMSResult;
import com.dratetro.dms.utils.JobID;
import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobParameter;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.JobStuff;
import com.dratetro.dms.utils.JobStuffList;
import com.dratetro.dms.utils.MessageID;
import com.dratetro.dms.utils.MessageInfo;
import com.dratetro.dms.utils.NotifyInfo;
import com.dratetro.dms.utils.Password;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ProviderInfo;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.ServiceParameter;
import com.dratetro.dms.utils.ServiceParameterList;
import com.dratetro.dms.utils.UserInfo;
import com.dratetro.dms.utils.Version;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;
import java.util.Vector;
import java.util.function.Function;

/**
 * The broker core: keeps users, connections, services with their profiles and providers, jobs,
 * batches and messages in memory. It starts with the administrator account of broker.properties.
 */
public class BrokerCore implements Broker {
    static final String VERSION = "1.0";
    static final String SETTINGS = "/broker.properties";
    /**
     * Sender name on the batch notifications that notifyBatch stores. It is not a key of the users
     * map.
     */
    static final String BROKER_SENDER = "Broker";

    /**
     * The password is kept apart from UserInfo, so GetUserInfo and ListUsersInfo never hand it
     * out. Connect compares it with equals.
     */
    static class User {
        String password;
        UserInfo info;
    }

    /**
     * Capabilities start as an empty list, so getParameterList can walk every provider's items
     * before SetCapabilities is ever called.
     */
    static class Provider {
        ProviderInfo info;
        CapabilitiesParameterList capabilities = new CapabilitiesParameterList();
    }

    /**
     * Both parameter lists start empty. Profiles and providers keep insertion order, so
     * ListProfiles and ListProviders return names in the order they were added.
     */
    static class Service {
        ServiceInfo info;
        ServiceParameterList in = new ServiceParameterList();
        ServiceParameterList out = new ServiceParameterList();
        Map<String, Profile> profiles = new LinkedHashMap<String, Profile>();
        Map<String, Provider> providers = new LinkedHashMap<String, Provider>();
    }

    /**
     * results stays null until SubmitResults, which is how GetJobResults and ListResults tell
     * whether there is anything to hand out. batch is set only for jobs created by SubmitBatch.
     */
    static class Job {
        JobInfo info;
        JobParameterList parameters;
        JobParameterList results;
        boolean resultsAccepted;
        Batch batch;
    }

    /**
     * info.state stays null until notifyBatch sets it, and that set value is what keeps the
     * notification from being sent twice.
     */
    static class Batch {
        JobInfo info;
        NotifyInfo notify;
        Vector<Job> jobs = new Vector<Job>();
    }

    /**
     * Every map keeps insertion order, so each listing and the ListRequests scan go through
     * entries oldest first.
     */
    private final Map<String, User> users = new LinkedHashMap<String, User>();
    private final Map<String, ConnectionInfo> connections = new LinkedHashMap<String, ConnectionInfo>();
    private final Map<String, Service> services = new LinkedHashMap<String, Service>();
    private final Map<String, Job> jobs = new LinkedHashMap<String, Job>();
    private final Map<String, Batch> batches = new LinkedHashMap<String, Batch>();
    private final Map<String, MessageInfo> messages = new LinkedHashMap<String, MessageInfo>();
    /**
     * One counter serves every prefix, so IDs never repeat across kinds. For example, a first
     * connection gets C1 and the job submitted next gets J2.
     */
    private long lastID = 0;

    /**
     * Loads broker.properties from the classpath and seeds the users map with the administrator
     * account, since no one can connect to add users before that.
     */
    public BrokerCore() {
        Properties settings = new Properties();
        try (InputStream in = BrokerCore.class.getResourceAsStream(SETTINGS)) {
            settings.load(in);
        }
        catch (IOException | NullPointerException e) {
            throw new IllegalStateException("Cannot read " + SETTINGS, e);
        }
        User admin = new User();
        // The password comes from the key password and the user name from the key administrator.
        admin.password = settings.getProperty("password");
        admin.info = new UserInfo();
        admin.info.userName = settings.getProperty("administrator");
        users.put(admin.info.userName, admin);
    }

    private String newID(String prefix) {
        // Pre-increments, so the first ID is 1. With lastID at 4, newID("J") returns J5 and leaves
        // lastID at 5.
        return prefix + (++lastID);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /** Copies every public field of source into target, which is of the same class. */
    private static void fill(Object target, Object source) {
        try {
            for (Field field : source.getClass().getFields()) {
                if (!Modifier.isStatic(field.getModifiers()))
                    field.set(target, field.get(source));
            }
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Each field that the filter sets (a String not empty, any other object not null) must match. */
    private static boolean matches(Object filter, Object value) {
        if (filter == null)
            return true;
        try {
            for (Field field : filter.getClass().getFields()) {
                Object wanted = field.get(filter);
                if (Modifier.isStatic(field.getModifiers()) || field.getType().isPrimitive() || wanted == null || "".equals(wanted))
                    continue;
                // Compares with the filter's equals, so a set Date or other object must equal the
                // stored one exactly.
                if (!wanted.equals(field.get(value)))
                    return false;
            }
        }
        catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    private ConnectionInfo connection(ConnectionID cid) {
        // A null cid gives null here, so callers report errInvalidConnection instead of failing.
        return cid == null ? null : connections.get(cid.id);
    }

    private static boolean isProvider(ConnectionInfo con) {
        // A connection is a provider's only when it was opened with both a service name and a
        // provider name.
        return !isEmpty(con.serviceName) && !isEmpty(con.providerName);
    }

    // Sessions

    public synchronized DMSResult Connect(ConnectionID cid, ConnectionInfo info) {
        if (info == null)
            return DMSResult.errInvalidParameter;
        User user = users.get(info.userName);
        if (user == null || !user.password.equals(info.password))
            return DMSResult.errLoginFailed;
        // If either name is given, both must name a provider registered under that service. Giving
        // only a service name fails with errNotFound.
        if (!isEmpty(info.serviceName) || !isEmpty(info.providerName)) {
            Service service = services.get(info.serviceName);
            if (service == null || !service.providers.containsKey(info.providerName))
                return DMSResult.errNotFound;
        }
        ConnectionInfo con = new ConnectionInfo();
        // The stored entry is a copy, so later changes to the caller's info don't reach it.
        fill(con, info);
        // Cleared so that GetConnectionInfo never copies the password out.
        con.password = null;
        con.lastHeartbeat = new Date();
        // cid must be a non-null object, because the new ID is written into it.
        cid.id = newID("C");
        connections.put(cid.id, con);
        return DMSResult.errNone;
    }

    public synchronized DMSResult Disconnect(ConnectionID cid) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        // Only the connection goes; the user, and any jobs or messages, stay.
        connections.remove(cid.id);
        return DMSResult.errNone;
    }

    public synchronized DMSResult Heartbeat(ConnectionID cid) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        // Only refreshes the timestamp. In this class it is read back only through
        // GetConnectionInfo.
        con.lastHeartbeat = new Date();
        return DMSResult.errNone;
    }

    public synchronized DMSResult GetConnectionInfo(ConnectionID cid, ConnectionID idToCheck, ConnectionInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        ConnectionInfo other = connection(idToCheck);
        if (other == null)
            return DMSResult.errNotFound;
        fill(info, other);
        return DMSResult.errNone;
    }

    public synchronized DMSResult GetVersion(ConnectionID cid, Version version) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        version.version = VERSION;
        return DMSResult.errNone;
    }

    // Users

    public synchronized DMSResult AddUser(ConnectionID cid, String userName, Password password, UserInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        if (isEmpty(userName) || password == null || password.password == null)
            return DMSResult.errInvalidParameter;
        if (users.containsKey(userName))
            return DMSResult.errAlreadyExists;
        User user = new User();
        user.password = password.password;
        // The caller's info object is stored by reference and its userName overwritten, so later
        // changes the caller makes to it show in the stored record.
        user.info = info == null ? new UserInfo() : info;
        user.info.userName = userName;
        users.put(userName, user);
        return DMSResult.errNone;
    }

    public synchronized DMSResult DeleteUser(ConnectionID cid, String userName) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        // Open connections of the removed user stay live, because only the users map is touched.
        return users.remove(userName) == null ? DMSResult.errNotFound : DMSResult.errNone;
    }

    public synchronized DMSResult ChangePassword(ConnectionID cid, String userName, Password newPassword) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        User user = users.get(userName);
        // The user is checked before the password, so an unknown user gives errNotFound even when
        // newPassword is null.
        if (user == null)
            return DMSResult.errNotFound;
        if (newPassword == null || newPassword.password == null)
            return DMSResult.errInvalidParameter;
        user.password = newPassword.password;
        return DMSResult.errNone;
    }

    public synchronized DMSResult GetUserInfo(ConnectionID cid, String userName, UserInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        User user = users.get(userName);
        if (user == null)
            return DMSResult.errNotFound;
        fill(info, user.info);
        return DMSResult.errNone;
    }

    public synchronized DMSResult SetUserInfo(ConnectionID cid, String userName, UserInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        User user = users.get(userName);
        if (user == null)
            return DMSResult.errNotFound;
        if (info == null)
            return DMSResult.errInvalidParameter;
        // The whole record is replaced by the caller's object, kept by reference. The name is
        // forced back to the key so the map and the record agree.
        user.info = info;
        info.userName = userName;
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListUsers(ConnectionID cid, Vector<String> names) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        names.addAll(users.keySet());
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListUsersInfo(ConnectionID cid, Vector<UserInfo> infos) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        // Adds the stored UserInfo objects themselves, not copies as GetUserInfo makes.
        for (User user : users.values())
            infos.add(user.info);
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListConnectedUsers(ConnectionID cid, Vector<String> names) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        for (ConnectionInfo con : connections.values()) {
            // A user with two connections is listed once.
            if (!names.contains(con.userName))
                names.add(con.userName);
        }
        return DMSResult.errNone;
    }

    // Services

    public synchronized DMSResult AddService(ConnectionID cid, String serviceName, ServiceInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        if (isEmpty(serviceName))
            return DMSResult.errInvalidParameter;
        if (services.containsKey(serviceName))
            return DMSResult.errAlreadyExists;
        Service service = new Service();
        // The caller's info is kept by reference, with serviceName forced to the key.
        service.info = info == null ? new ServiceInfo() : info;
        service.info.serviceName = serviceName;
        services.put(serviceName, service);
        return DMSResult.errNone;
    }

    public synchronized DMSResult DeleteService(ConnectionID cid, String serviceName) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        // The service's profiles, providers and parameter lists go with it. Jobs and connections
        // that name it stay.
        return services.remove(serviceName) == null ? DMSResult.errNotFound : DMSResult.errNone;
    }

    public synchronized DMSResult GetServiceInfo(ConnectionID cid, String serviceName, ServiceInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null)
            return DMSResult.errNotFound;
        fill(info, service.info);
        return DMSResult.errNone;
    }

    public synchronized DMSResult SetServiceInfo(ConnectionID cid, String serviceName, ServiceInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null)
            return DMSResult.errNotFound;
        if (info == null)
            return DMSResult.errInvalidParameter;
        service.info = info;
        info.serviceName = serviceName;
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListServices(ConnectionID cid, Vector<String> names) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        names.addAll(services.keySet());
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListServicesInfo(ConnectionID cid, Vector<ServiceInfo> infos) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        for (Service service : services.values())
            infos.add(service.info);
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListConnectedServices(ConnectionID cid, Vector<String> names) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        for (String serviceName : services.keySet()) {
            // Uses the same test as ListConnectedProviders, so a service is listed exactly when
            // that call would return a non-empty list.
            if (!connectedProviders(serviceName).isEmpty())
                names.add(serviceName);
        }
        return DMSResult.errNone;
    }

    /** Names of the registered providers of the service that have a live provider's connection. */
    private Vector<String> connectedProviders(String serviceName) {
        Vector<String> names = new Vector<String>();
        for (ConnectionInfo con : connections.values()) {
            // The provider must still be registered. A live connection whose provider was deleted,
            // or that names an unknown one, doesn't count. Each name is added once even with
            // several connections.
            if (isProvider(con) && con.serviceName.equals(serviceName) && provider(serviceName, con.providerName) != null
                && !names.contains(con.providerName))
                names.add(con.providerName);
        }
        return names;
    }

    // Profiles

    public synchronized DMSResult AddProfile(ConnectionID cid, String serviceName, String profileName, Profile profile) {
        return putProfile(cid, serviceName, profileName, profile, false);
    }

    public synchronized DMSResult UpdateProfile(ConnectionID cid, String serviceName, String profileName, Profile profile) {
        return putProfile(cid, serviceName, profileName, profile, true);
    }

    /** Adds a new profile, or replaces an existing one when update is true. */
    private DMSResult putProfile(ConnectionID cid, String serviceName, String profileName, Profile profile, boolean update) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null)
            return DMSResult.errNotFound;
        if (isEmpty(profileName) || profile == null)
            return DMSResult.errInvalidParameter;
        // The existing-or-not state must differ from the update flag. An add of an existing name
        // gives true != false, so errAlreadyExists. An update of a missing name gives false !=
        // true, so errNotFound.
        if (service.profiles.containsKey(profileName) != update)
            return update ? DMSResult.errNotFound : DMSResult.errAlreadyExists;
        // Names the caller's object after its key and stores it by reference.
        profile.name = profileName;
        service.profiles.put(profileName, profile);
        return DMSResult.errNone;
    }

    public synchronized DMSResult DeleteProfile(ConnectionID cid, String serviceName, String profileName) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null || service.profiles.remove(profileName) == null)
            return DMSResult.errNotFound;
        return DMSResult.errNone;
    }

    public synchronized DMSResult GetProfile(ConnectionID cid, String serviceName, String profileName, Profile profile) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null || !service.profiles.containsKey(profileName))
            return DMSResult.errNotFound;
        fill(profile, service.profiles.get(profileName));
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListProfiles(ConnectionID cid, String serviceName, Vector<String> names) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null)
            return DMSResult.errNotFound;
        names.addAll(service.profiles.keySet());
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListProfilesInfo(ConnectionID cid, String serviceName, Vector<Profile> profiles) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null)
            return DMSResult.errNotFound;
        profiles.addAll(service.profiles.values());
        return DMSResult.errNone;
    }

    // Service parameter lists

    public synchronized DMSResult SetServiceParameterList(ConnectionID cid, String serviceName, ServiceParameterList in, ServiceParameterList out) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null)
            return DMSResult.errNotFound;
        if (in == null || out == null)
            return DMSResult.errInvalidParameter;
        // Both lists are stored by reference. Readers get them either through fill or, when
        // narrowing, item by item.
        service.in = in;
        service.out = out;
        return DMSResult.errNone;
    }

    public synchronized DMSResult GetRawServiceInputParameterList(ConnectionID cid, String serviceName, ServiceParameterList list) {
        return getParameterList(cid, serviceName, list, true, null);
    }

    public synchronized DMSResult GetServiceInputParameterList(ConnectionID cid, String serviceName, ServiceParameterList list) {
        return getParameterList(cid, serviceName, list, true, service -> connectedProviders(serviceName));
    }

    public synchronized DMSResult GetOfflineServiceInputParameterList(ConnectionID cid, String serviceName, ServiceParameterList list) {
        return getParameterList(cid, serviceName, list, true, service -> service.providers.keySet());
    }

    public synchronized DMSResult GetServiceOutputParameterList(ConnectionID cid, String serviceName, ServiceParameterList list) {
        return getParameterList(cid, serviceName, list, false, null);
    }

    /**
     * Fills list with the service's input or output list. With providers given, each input parameter
     * that the capabilities of those providers of the service offer keeps only the values they support.
     */
    private DMSResult getParameterList(ConnectionID cid, String serviceName, ServiceParameterList list, boolean input,
                                       Function<Service, Collection<String>> providers) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null)
            return DMSResult.errNotFound;
        // Output lists and the raw input list are never narrowed; the stored list's fields are
        // copied across.
        if (!input || providers == null) {
            fill(list, input ? service.in : service.out);
            return DMSResult.errNone;
        }
        Collection<String> providerNames = providers.apply(service);
        // Results are appended to list.items, in the order of the service's input list.
        for (ServiceParameter parameter : service.in.items) {
            Vector<String> supported = null;
            for (String providerName : providerNames) {
                // get never returns null here. connectedProviders keeps only registered providers,
                // and the offline path uses the registered names themselves.
                for (ServiceParameter capability : service.providers.get(providerName).capabilities.items) {
                    if (!Objects.equals(capability.name, parameter.name))
                        continue;
                    // supported stays null when no provider mentions the parameter, and that is
                    // what keeps the parameter unchanged. If a provider names it with no values,
                    // supported becomes empty and the narrowed parameter has no values.
                    if (supported == null)
                        supported = new Vector<String>();
                    supported.addAll(capability.values);
                }
            }
            if (supported == null) {
                // The stored ServiceParameter itself is appended, not a copy.
                list.items.add(parameter);
                continue;
            }
            // Works on a copy with its own values Vector. fill alone would share the Vector, and
            // retainAll would then cut down the service's stored list.
            ServiceParameter narrowed = new ServiceParameter();
            fill(narrowed, parameter);
            narrowed.values = new Vector<String>(parameter.values);
            // Keeps the parameter's own order. With values red, green, blue and providers
            // supporting red and blue between them, the result is red, blue.
            narrowed.values.retainAll(supported);
            list.items.add(narrowed);
        }
        return DMSResult.errNone;
    }

    // Providers and capabilities

    public synchronized DMSResult AddProvider(ConnectionID cid, String serviceName, String providerName, String machineName, String appName, ProviderInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null)
            return DMSResult.errNotFound;
        if (isEmpty(providerName))
            return DMSResult.errInvalidParameter;
        if (service.providers.containsKey(providerName))
            return DMSResult.errAlreadyExists;
        Provider provider = new Provider();
        provider.info = info == null ? new ProviderInfo() : info;
        // These fields of the caller's info are overwritten, and the object is stored by
        // reference.
        provider.info.providerName = providerName;
        provider.info.serviceName = serviceName;
        provider.info.machineName = machineName;
        provider.info.appName = appName;
        service.providers.put(providerName, provider);
        return DMSResult.errNone;
    }

    /** The provider of the service, or null when either is unknown. */
    private Provider provider(String serviceName, String providerName) {
        Service service = services.get(serviceName);
        return service == null ? null : service.providers.get(providerName);
    }

    public synchronized DMSResult DeleteProvider(ConnectionID cid, String serviceName, String providerName) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        if (provider(serviceName, providerName) == null)
            return DMSResult.errNotFound;
        // Live connections opened for this provider stay, but connectedProviders no longer counts
        // them.
        services.get(serviceName).providers.remove(providerName);
        return DMSResult.errNone;
    }

    public synchronized DMSResult GetProviderInfo(ConnectionID cid, String serviceName, String providerName, ProviderInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Provider provider = provider(serviceName, providerName);
        if (provider == null)
            return DMSResult.errNotFound;
        fill(info, provider.info);
        return DMSResult.errNone;
    }

    public synchronized DMSResult SetProviderInfo(ConnectionID cid, String serviceName, String providerName, ProviderInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Provider provider = provider(serviceName, providerName);
        if (provider == null)
            return DMSResult.errNotFound;
        if (info == null)
            return DMSResult.errInvalidParameter;
        info.providerName = providerName;
        info.serviceName = serviceName;
        provider.info = info;
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListProviders(ConnectionID cid, String serviceName, Vector<String> names) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Service service = services.get(serviceName);
        if (service == null)
            return DMSResult.errNotFound;
        names.addAll(service.providers.keySet());
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListConnectedProviders(ConnectionID cid, String serviceName, Vector<String> names) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        if (!services.containsKey(serviceName))
            return DMSResult.errNotFound;
        names.addAll(connectedProviders(serviceName));
        return DMSResult.errNone;
    }

    public synchronized DMSResult SetCapabilities(ConnectionID cid, String providerName, String serviceName, CapabilitiesParameterList caps) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Provider provider = provider(serviceName, providerName);
        if (provider == null)
            return DMSResult.errNotFound;
        if (caps == null)
            return DMSResult.errInvalidParameter;
        // The list is stored by reference, replacing any earlier capabilities as a whole.
        provider.capabilities = caps;
        return DMSResult.errNone;
    }

    public synchronized DMSResult GetCapabilities(ConnectionID cid, String providerName, String serviceName, CapabilitiesParameterList caps) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Provider provider = provider(serviceName, providerName);
        if (provider == null)
            return DMSResult.errNotFound;
        fill(caps, provider.capabilities);
        return DMSResult.errNone;
    }

    // Jobs

    public synchronized DMSResult SubmitJob(ConnectionID cid, String serviceName, JobInfo info, JobParameterList parameters, JobID jobID) {
        return newJob(cid, serviceName, info, parameters, JobInfo.PENDING, null, jobID);
    }

    public synchronized DMSResult AllocateJob(ConnectionID cid, String serviceName, JobInfo info, String updateCount, JobID jobID) {
        return newJob(cid, serviceName, info, new JobParameterList(), JobInfo.ALLOCATED, updateCount, jobID);
    }

    /** Creates a job of the service in the given state, owned by the connection's user, and fills jobID. */
    private DMSResult newJob(ConnectionID cid, String serviceName, JobInfo info, JobParameterList parameters, String state, String updateCount, JobID jobID) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        if (!services.containsKey(serviceName))
            return DMSResult.errNotFound;
        if (parameters == null)
            return DMSResult.errInvalidParameter;
        Job job = new Job();
        job.info = new JobInfo();
        // Only jobName and description come from the caller. The broker sets ID, service, owner,
        // state, update count and submit time itself below.
        setClientFields(job.info, info, true);
        job.info.jobID = newID("J");
        job.info.serviceName = serviceName;
        job.info.userName = con.userName;
        job.info.state = state;
        // Stored as given: SubmitJob passes null, and AllocateJob passes the caller's string.
        job.info.updateCount = updateCount;
        job.info.submitTime = new Date();
        // Stored by reference, so AddJobParameters later changes the caller's list object.
        job.parameters = parameters;
        jobs.put(job.info.jobID, job);
        // jobID must be a non-null object to receive the new ID.
        jobID.id = job.info.jobID;
        return DMSResult.errNone;
    }

    /** Sets the fields a client owns: all of them when replace is true, else only those given. */
    private static void setClientFields(JobInfo target, JobInfo source, boolean replace) {
        // A null source counts as an empty info. With replace it clears both fields; without
        // replace it changes nothing.
        if (source == null)
            source = new JobInfo();
        // Without replace a null field is left alone. For example, AddToJobInfo with only
        // description set keeps the old jobName.
        if (replace || source.jobName != null)
            target.jobName = source.jobName;
        if (replace || source.description != null)
            target.description = source.description;
    }

    private Job job(JobID jobID) {
        return jobID == null ? null : jobs.get(jobID.id);
    }

    public synchronized DMSResult AddJobParameters(ConnectionID cid, JobID jobID, JobParameterList parameters) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Job job = job(jobID);
        if (job == null)
            return DMSResult.errNotFound;
        if (parameters == null)
            return DMSResult.errInvalidParameter;
        for (JobParameter parameter : parameters.items) {
            // A parameter of the same name is removed first and the new one appended at the end.
            // For example, a, b plus b gives a, b(new), while a, b plus a gives b, a(new).
            job.parameters.items.removeIf(p -> Objects.equals(p.name, parameter.name));
            job.parameters.items.add(parameter);
        }
        return DMSResult.errNone;
    }

    public synchronized DMSResult AddToJobInfo(ConnectionID cid, JobID jobID, JobInfo info) {
        return setJobInfo(cid, jobID, info, false);
    }

    public synchronized DMSResult SetJobInfo(ConnectionID cid, JobID jobID, JobInfo info) {
        return setJobInfo(cid, jobID, info, true);
    }

    private DMSResult setJobInfo(ConnectionID cid, JobID jobID, JobInfo info, boolean replace) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Job job = job(jobID);
        if (job == null)
            return DMSResult.errNotFound;
        if (info == null)
            return DMSResult.errInvalidParameter;
        setClientFields(job.info, info, replace);
        return DMSResult.errNone;
    }

    public synchronized DMSResult SetJobParams(ConnectionID cid, JobID jobID, JobParameterList parameters) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Job job = job(jobID);
        if (job == null)
            return DMSResult.errNotFound;
        if (parameters == null)
            return DMSResult.errInvalidParameter;
        // Replaces the list whole, by reference, in any job state.
        job.parameters = parameters;
        return DMSResult.errNone;
    }

    public synchronized DMSResult KickOffJob(ConnectionID cid, JobID jobID) {
        // Only an Allocated job can be kicked off; it becomes Pending and so visible to
        // ListRequests.
        return moveJob(cid, jobID, JobInfo.PENDING, JobInfo.ALLOCATED);
    }

    public synchronized DMSResult GetJobInfo(ConnectionID cid, JobID jobID, JobInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Job job = job(jobID);
        // Batch IDs come from the same counter as job IDs, so a given ID finds at most one of the
        // two.
        Batch batch = jobID == null ? null : batches.get(jobID.id);
        if (job == null && batch == null)
            return DMSResult.errNotFound;
        fill(info, job != null ? job.info : batch.info);
        return DMSResult.errNone;
    }

    public synchronized DMSResult GetJobParams(ConnectionID cid, JobID jobID, JobParameterList parameters) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Job job = job(jobID);
        if (job == null)
            return DMSResult.errNotFound;
        fill(parameters, job.parameters);
        return DMSResult.errNone;
    }

    public synchronized DMSResult SubmitBatch(ConnectionID cid, String batchName, JobStuffList jobStuff, NotifyInfo notify, Vector<JobID> jobIDs, JobID batchID) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        if (jobStuff == null)
            return DMSResult.errInvalidParameter;
        // Every entry is checked before any job is made, so a bad entry leaves no jobs or batch
        // behind.
        for (JobStuff stuff : jobStuff.items) {
            if (!services.containsKey(stuff.serviceName))
                return DMSResult.errNotFound;
            if (stuff.parameters == null)
                return DMSResult.errInvalidParameter;
        }
        Batch batch = new Batch();
        batch.notify = notify;
        batch.info = new JobInfo();
        // The batch ID is taken before the job IDs. With lastID at 3, two entries give B4, then J5
        // and J6.
        batch.info.jobID = newID("B");
        batch.info.jobName = batchName;
        batch.info.userName = con.userName;
        batch.info.submitTime = new Date();
        for (JobStuff stuff : jobStuff.items) {
            JobID jobID = new JobID();
            // This cannot fail here: the connection, each service and each parameter list were
            // checked above, and the lock is re-entrant.
            SubmitJob(cid, stuff.serviceName, stuff.jobInfo, stuff.parameters, jobID);
            Job job = jobs.get(jobID.id);
            job.batch = batch;
            batch.jobs.add(job);
            jobIDs.add(jobID);
        }
        // An empty entry list gives a batch with no jobs. Its notification is never sent, because
        // notifyBatch runs only from a job of the batch.
        batches.put(batch.info.jobID, batch);
        batchID.id = batch.info.jobID;
        return DMSResult.errNone;
    }

    // Job control

    private static boolean isFinished(String state) {
        return JobInfo.COMPLETED.equals(state) || JobInfo.FAILED.equals(state) || JobInfo.CANCELLED.equals(state);
    }

    /** Moves the job to the state 'to' when it is in one of the states 'from'. */
    private DMSResult moveJob(ConnectionID cid, JobID jobID, String to, String... from) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Job job = job(jobID);
        if (job == null)
            return DMSResult.errNotFound;
        // Tries each allowed source state in turn. For example, CancelJob on a Running job makes
        // it Cancelled, while on a Completed job it gives errInvalidJobState and leaves it as is.
        for (String state : from) {
            if (state.equals(job.info.state)) {
                job.info.state = to;
                return DMSResult.errNone;
            }
        }
        return DMSResult.errInvalidJobState;
    }

    public synchronized DMSResult CancelJob(ConnectionID cid, JobID jobID) {
        DMSResult r = moveJob(cid, jobID, JobInfo.CANCELLED, JobInfo.ALLOCATED, JobInfo.PENDING, JobInfo.PAUSED, JobInfo.RUNNING);
        if (r.equals(DMSResult.errNone))
            notifyBatch(job(jobID).batch);
        return r;
    }

    public synchronized DMSResult PauseJob(ConnectionID cid, JobID jobID) {
        // Only a Pending job can be paused, so a Running job can't be.
        return moveJob(cid, jobID, JobInfo.PAUSED, JobInfo.PENDING);
    }

    public synchronized DMSResult ResumeJob(ConnectionID cid, JobID jobID) {
        return moveJob(cid, jobID, JobInfo.PENDING, JobInfo.PAUSED);
    }

    public synchronized DMSResult RestartJob(ConnectionID cid, JobID jobID) {
        DMSResult r = moveJob(cid, jobID, JobInfo.PENDING, JobInfo.COMPLETED, JobInfo.FAILED, JobInfo.CANCELLED);
        if (r.equals(DMSResult.errNone)) {
            Job job = job(jobID);
            // Clears the old results, so ListResults and GetJobResults stop offering them.
            // providerName is cleared so any provider of the service can accept the job again.
            job.results = null;
            job.resultsAccepted = false;
            job.info.providerName = null;
        }
        return r;
    }

    public synchronized DMSResult DeleteJob(ConnectionID cid, JobID jobID) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        // The job leaves the jobs map but stays in its batch's job list, so notifyBatch still
        // waits on its state.
        return jobID == null || jobs.remove(jobID.id) == null ? DMSResult.errNotFound : DMSResult.errNone;
    }

    /**
     * Removes the finished jobs of the user and the service (an empty name matches any). map, when
     * given, is a number whose bits choose the finished states that go: 1 Completed, 2 Failed,
     * 4 Cancelled.
     */
    public synchronized DMSResult PurgeJobs(ConnectionID cid, String userName, String serviceName, String map) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        int bits;
        try {
            // An empty map means 7, all three states. Text that isn't an integer gives
            // errInvalidParameter and removes nothing.
            bits = isEmpty(map) ? 7 : Integer.parseInt(map.trim());
        }
        catch (NumberFormatException e) {
            return DMSResult.errInvalidParameter;
        }
        String[] states = { JobInfo.COMPLETED, JobInfo.FAILED, JobInfo.CANCELLED };
        jobs.values().removeIf(job -> {
            boolean stateGoes = false;
            for (int i = 0; i < states.length; i++)
                stateGoes |= (bits & (1 << i)) != 0 && states[i].equals(job.info.state);
            return stateGoes && (isEmpty(userName) || userName.equals(job.info.userName))
                && (isEmpty(serviceName) || serviceName.equals(job.info.serviceName));
        });
        return DMSResult.errNone;
    }

    // Job lists

    public synchronized DMSResult ListJobs(ConnectionID cid, JobInfo filter, Vector<JobID> jobIDs) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        for (Job job : jobs.values()) {
            // A null filter lists every job.
            if (matches(filter, job.info))
                jobIDs.add(new JobID(job.info.jobID));
        }
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListJobsInfo(ConnectionID cid, JobInfo filter, Vector<JobInfo> infos) {
        // The total count is not needed here, so it goes into a throwaway Vector.
        return ListJobsInfoSmall(cid, filter, null, null, null, new Vector<String>(), infos);
    }

    /**
     * The job infos that match the filter and the state filter (empty: any), from startIndex to
     * endIndex (counted from 0, both included; empty: from the first, to the last). matchCount gets
     * the number of all matches.
     */
    public synchronized DMSResult ListJobsInfoSmall(ConnectionID cid, JobInfo filter, String stateFilter, String startIndex, String endIndex, Vector<String> matchCount, Vector<JobInfo> infos) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        int start, end;
        try {
            start = isEmpty(startIndex) ? 0 : Integer.parseInt(startIndex.trim());
            // An empty end means no upper bound. Start beyond end returns no infos but still
            // reports the count.
            end = isEmpty(endIndex) ? Integer.MAX_VALUE : Integer.parseInt(endIndex.trim());
        }
        catch (NumberFormatException e) {
            return DMSResult.errInvalidParameter;
        }
        int count = 0;
        for (Job job : jobs.values()) {
            if (!matches(filter, job.info) || !(isEmpty(stateFilter) || stateFilter.equals(job.info.state)))
                continue;
            // count runs over every match, so matchCount is the total. For example, five matches
            // with start 1 and end 2 give the second and third infos and the count 5.
            if (count >= start && count <= end)
                infos.add(job.info);
            count++;
        }
        matchCount.add(Integer.toString(count));
        return DMSResult.errNone;
    }

    // Provider work

    public synchronized DMSResult ListRequests(ConnectionID cid, Vector<JobID> jobIDs, String numOfJobs) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        if (!isProvider(con))
            return DMSResult.errInvalidParameter;
        int limit;
        try {
            // An empty numOfJobs means -1, no limit. 0 returns nothing.
            limit = isEmpty(numOfJobs) ? -1 : Integer.parseInt(numOfJobs.trim());
        }
        catch (NumberFormatException e) {
            return DMSResult.errInvalidParameter;
        }
        for (Job job : jobs.values()) {
            // Checked before each job, so the scan stops as soon as the limit is reached.
            if (limit >= 0 && jobIDs.size() >= limit)
                break;
            // Only Pending jobs of the connection's own service, oldest first.
            if (JobInfo.PENDING.equals(job.info.state) && con.serviceName.equals(job.info.serviceName))
                jobIDs.add(new JobID(job.info.jobID));
        }
        return DMSResult.errNone;
    }

    public synchronized DMSResult AcceptRequests(ConnectionID cid, JobID jobID, JobInfo info, JobParameterList parameters) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        Job job = job(jobID);
        if (job == null)
            return DMSResult.errNotFound;
        if (!isProvider(con) || !con.serviceName.equals(job.info.serviceName))
            return DMSResult.errInvalidParameter;
        // Under the instance lock, a second provider asking for the same job finds it Running and
        // gets errInvalidJobState.
        if (!JobInfo.PENDING.equals(job.info.state))
            return DMSResult.errInvalidJobState;
        job.info.state = JobInfo.RUNNING;
        job.info.providerName = con.providerName;
        // Filled after the change, so the provider sees the job as Running under its own name.
        fill(info, job.info);
        fill(parameters, job.parameters);
        return DMSResult.errNone;
    }

    public synchronized DMSResult SubmitResults(ConnectionID cid, JobID jobID, JobInfo info, JobParameterList results) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        Job job = job(jobID);
        if (job == null)
            return DMSResult.errNotFound;
        if (!isProvider(con) || !con.serviceName.equals(job.info.serviceName))
            return DMSResult.errInvalidParameter;
        // Only the provider that accepted the job may submit, and only while it is Running.
        if (!JobInfo.RUNNING.equals(job.info.state) || !con.providerName.equals(job.info.providerName))
            return DMSResult.errInvalidJobState;
        // Only a Failed state in info is kept; any other state, or a null info, makes the job
        // Completed.
        job.info.state = info != null && JobInfo.FAILED.equals(info.state) ? JobInfo.FAILED : JobInfo.COMPLETED;
        job.results = results == null ? new JobParameterList() : results;
        // Reset so that ListResults offers the new results even after an earlier accept.
        job.resultsAccepted = false;
        notifyBatch(job.batch);
        return DMSResult.errNone;
    }

    /** Sends the batch's notification, once, when every job of the batch has finished. */
    private void notifyBatch(Batch batch) {
        // A non-null batch state means the notification was already sent. A RestartJob followed by
        // new results therefore sends nothing more.
        if (batch == null || batch.notify == null || batch.info.state != null)
            return;
        for (Job job : batch.jobs) {
            if (!isFinished(job.info.state))
                return;
        }
        // Marked before the message is stored so that this batch is never notified again.
        batch.info.state = JobInfo.COMPLETED;
        MessageInfo message = new MessageInfo();
        message.subject = batch.info.jobName;
        // Without notify text, a batch named nightly would get the text Batch nightly has
        // finished.
        message.text = isEmpty(batch.notify.text) ? "Batch " + batch.info.jobName + " has finished" : batch.notify.text;
        // The recipient is not checked against the users map, unlike in SubmitMessage.
        storeMessage(BROKER_SENDER, batch.notify.userName, message, null);
    }

    // Results

    public synchronized DMSResult ListResults(ConnectionID cid, Vector<JobID> jobIDs) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        for (Job job : jobs.values()) {
            // Only the connection user's own jobs whose results are in and not yet accepted.
            if (job.results != null && !job.resultsAccepted && con.userName.equals(job.info.userName))
                jobIDs.add(new JobID(job.info.jobID));
        }
        return DMSResult.errNone;
    }

    public synchronized DMSResult AcceptResults(ConnectionID cid, JobID jobID, JobInfo info, JobParameterList results) {
        // GetJobResults does all the checks and fills results. The job is only marked, and info
        // filled, once it succeeds.
        DMSResult r = GetJobResults(cid, jobID, results);
        if (r.equals(DMSResult.errNone)) {
            job(jobID).resultsAccepted = true;
            fill(info, job(jobID).info);
        }
        return r;
    }

    public synchronized DMSResult GetJobResults(ConnectionID cid, JobID jobID, JobParameterList results) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        Job job = job(jobID);
        if (job == null)
            return DMSResult.errNotFound;
        // No results yet, whether the job is still running or was restarted, gives
        // errInvalidJobState.
        if (job.results == null)
            return DMSResult.errInvalidJobState;
        fill(results, job.results);
        return DMSResult.errNone;
    }

    // Messages

    /** Keeps a message from sender to recipient, with a new ID and the time, and returns its ID. */
    private String storeMessage(String sender, String recipient, MessageInfo info, String replyTo) {
        // Only subject and text come from the caller. ID, sender, recipient, reply link and time
        // are always set here. Callers in this class ignore the returned ID.
        MessageInfo message = new MessageInfo();
        message.messageID = newID("M");
        message.sender = sender;
        message.recipient = recipient;
        message.subject = info == null ? null : info.subject;
        message.text = info == null ? null : info.text;
        message.replyTo = replyTo;
        message.time = new Date();
        messages.put(message.messageID, message);
        return message.messageID;
    }

    public synchronized DMSResult SubmitMessage(ConnectionID cid, String recipient, MessageInfo info) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        // The recipient must be a registered user.
        if (!users.containsKey(recipient))
            return DMSResult.errNotFound;
        storeMessage(con.userName, recipient, info, null);
        return DMSResult.errNone;
    }

    public synchronized DMSResult SubmitReply(ConnectionID cid, MessageID messageID, MessageInfo info) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        MessageInfo original = message(messageID);
        if (original == null)
            return DMSResult.errNotFound;
        // The reply goes to the original sender, without checking that name is a user. A reply to
        // a batch notification is therefore addressed to Broker.
        storeMessage(con.userName, original.sender, info, original.messageID);
        return DMSResult.errNone;
    }

    private MessageInfo message(MessageID messageID) {
        return messageID == null ? null : messages.get(messageID.id);
    }

    public synchronized DMSResult ListMyMessages(ConnectionID cid, Vector<MessageID> messageIDs) {
        ConnectionInfo con = connection(cid);
        if (con == null)
            return DMSResult.errInvalidConnection;
        for (MessageInfo message : messages.values()) {
            // Accepted messages drop out of this list but stay stored until DeleteMessage.
            if (!message.accepted && con.userName.equals(message.recipient))
                messageIDs.add(new MessageID(message.messageID));
        }
        return DMSResult.errNone;
    }

    public synchronized DMSResult ListMessages(ConnectionID cid, MessageInfo filter, Vector<MessageID> messageIDs) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        for (MessageInfo message : messages.values()) {
            if (matches(filter, message))
                messageIDs.add(new MessageID(message.messageID));
        }
        return DMSResult.errNone;
    }

    public synchronized DMSResult AcceptMessage(ConnectionID cid, MessageID messageID, MessageInfo info) {
        DMSResult r = GetMessageInfo(cid, messageID, info);
        if (r.equals(DMSResult.errNone)) {
            // info was filled before the flag was set, so its copy is updated too to match the
            // stored message.
            message(messageID).accepted = true;
            info.accepted = true;
        }
        return r;
    }

    public synchronized DMSResult GetMessageInfo(ConnectionID cid, MessageID messageID, MessageInfo info) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        MessageInfo message = message(messageID);
        if (message == null)
            return DMSResult.errNotFound;
        fill(info, message);
        return DMSResult.errNone;
    }

    public synchronized DMSResult DeleteMessage(ConnectionID cid, MessageID messageID) {
        if (connection(cid) == null)
            return DMSResult.errInvalidConnection;
        // A null messageID reports errNotFound instead of failing.
        return messageID == null || messages.remove(messageID.id) == null ? DMSResult.errNotFound : DMSResult.errNone;
    }
}
