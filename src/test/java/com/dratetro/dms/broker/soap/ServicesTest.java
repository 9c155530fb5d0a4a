/*
 * Exercises the broker's SOAP calls for services, profiles, providers, provider capabilities and
 * service parameter lists, end to end. Small static builders make request fragments: f wraps a
 * value in a tag without escaping, and svc puts the connection id before the service name. Other
 * builders make ServiceInfo, Profile and ServiceParameter objects, which go into requests through
 * xml. Objects read back with cdata are compared with sameXml by their serialized form, and
 * refusals are checked through result codes. Each test opens its own admin connection and draws
 * its service, provider and profile names from name(...).
 */
package com.dratetro.dms.broker.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dratetro.dms.utils.CapabilitiesParameterList;
import com.dratetro.dms.utils.JobParameter;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.NameList;
import com.dratetro.dms.utils.Profile;
import com.dratetro.dms.utils.ProfileList;
import com.dratetro.dms.utils.ServiceInfo;
import com.dratetro.dms.utils.ServiceInfoList;
import com.dratetro.dms.utils.ServiceParameter;
import com.dratetro.dms.utils.ServiceParameterList;
import com.dratetro.dms.utils.XMLSerializer;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Vector;
import java.util.stream.Stream;

import org.junit.Test;

public class ServicesTest extends BrokerServletTestBase {

    /**
     * No escaping happens here, so a value holding markup becomes child elements; the provider and
     * user info fragments rely on this.
     */
    static String f(String tag, String value) {
        return "<" + tag + ">" + value + "</" + tag + ">";
    }

    static String svc(String admin, String service) {
        return cid(admin) + f("serviceName", service);
    }

    static ServiceInfo info(String service, String description) {
        ServiceInfo info = new ServiceInfo();
        info.serviceName = service;
        info.description = description;
        return info;
    }

    /**
     * Returns the raw response rather than going through ok, so tests can assert errAlreadyExists
     * or errInvalidParameter on it.
     */
    static String addService(String admin, String service, String description) throws Exception {
        return call("AddService", svc(admin, service) + f("serviceInfoAsString", xml(info(service, description))));
    }

    /**
     * Machine, application and description are derived from the provider name, so later assertions
     * can predict them; provider "p1" gives "m-p1", "app-p1" and "d-p1".
     */
    static String addProvider(String admin, String service, String provider) throws Exception {
        return call("AddProvider", svc(admin, service) + f("providerName", provider) + f("machineName", "m-" + provider)
            + f("appName", "app-" + provider) + "<info><description>d-" + provider + "</description></info>");
    }

    /**
     * The values keep the order given, and sameXml on the returned lists depends on that order.
     */
    static ServiceParameter param(String name, String defaultValue, String... values) {
        ServiceParameter p = new ServiceParameter();
        p.name = name;
        p.defaultValue = defaultValue;
        p.values.addAll(Arrays.asList(values));
        return p;
    }

    static ServiceParameterList params(ServiceParameter... items) {
        return new ServiceParameterList(new Vector<ServiceParameter>(Arrays.asList(items)));
    }

    /**
     * Reuses the items vector built by params, so capabilities and parameter lists share the same
     * construction.
     */
    static CapabilitiesParameterList caps(ServiceParameter... items) {
        return new CapabilitiesParameterList(params(items).items);
    }

    /**
     * Each profile carries one job parameter, res=HD, so profile comparisons also cover the nested
     * parameter list.
     */
    static Profile profile(String name, String description) {
        Profile p = new Profile();
        p.name = name;
        p.description = description;
        p.parameters = new JobParameterList();
        JobParameter jp = new JobParameter();
        jp.name = "res";
        jp.value = "HD";
        p.parameters.items.add(jp);
        return p;
    }

    /**
     * Encodes the UTF-8 bytes, so non-ASCII characters and spaces in a profile name survive the
     * encoding.
     */
    static String b64(String plain) {
        return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The profileName element is sent Base64-encoded, while getProfile and DeleteProfile send it
     * plain. A later lookup therefore succeeds only if the broker stores the decoded name.
     */
    static String putProfile(String method, String admin, String service, String name, String description) throws Exception {
        return call(method, svc(admin, service) + f("profileName", b64(name)) + f("profileAsString", xml(profile(name, description))));
    }

    static Object getProfile(String admin, String service, String name) throws Exception {
        return cdata(ok("GetProfile", svc(admin, service) + f("profileName", name)), "profileAsString");
    }

    static Object serviceInfo(String admin, String service) throws Exception {
        return cdata(ok("GetServiceInfo", svc(admin, service)), "serviceInfoAsString");
    }

    /**
     * Joins five response fields with "|" in a fixed order, so one string comparison checks them
     * all; provider p of service s added by addProvider gives "p|s|m-p|app-p|d-p".
     */
    static String providerInfo(String admin, String service, String provider) throws Exception {
        String response = ok("GetProviderInfo", svc(admin, service) + f("providerName", provider));
        return String.join("|", Stream.of("providerName", "serviceName", "machineName", "appName", "description")
            .map(tag -> value(response, tag)).toArray(String[]::new));
    }

    static String setCaps(String admin, String service, String provider, ServiceParameter... items) throws Exception {
        return call("SetCapabilities", svc(admin, service) + f("providerName", provider) + f("capabilitiesAsString", xml(caps(items))));
    }

    static void setLists(String admin, String service, ServiceParameterList in, ServiceParameterList out) throws Exception {
        ok("SetServiceParameterList", svc(admin, service) + f("inListAsString", xml(in)) + f("outListAsString", xml(out)));
    }

    /**
     * Equality is judged by serialized text, so any field difference or a different item order
     * fails the comparison.
     */
    static void sameXml(Object expected, Object actual) throws Exception {
        assertEquals(new XMLSerializer(expected, false).toString(), new XMLSerializer(actual, false).toString());
    }

    /**
     * An empty tag means an empty list and is not parsed, which lets callers check list contents
     * after everything has been deleted.
     */
    static List<String> names(String response, String tag) throws Exception {
        String text = value(response, tag);
        return text.isEmpty() ? List.of() : ((NameList) cdata(response, tag)).items;
    }

    static ServiceParameterList list(String method, String admin, String service) throws Exception {
        return (ServiceParameterList) cdata(ok(method, svc(admin, service)), "parameterListAsString");
    }

    @Test
    public void addedServicesAreListedAndDescribed() throws Exception {
        String admin = connectAdmin();
        String a = name("svcA"), b = name("svcB");
        // The description holds '&' and '<', so the later GetServiceInfo comparison checks that
        // these characters survive the serialized form.
        addService(admin, a, "Transcoder & <co>");
        addService(admin, b, "Mixer");
        assertTrue(names(ok("ListServices", cid(admin)), "servicesAsString").containsAll(List.of(a, b)));
        ServiceInfoList infos = (ServiceInfoList) cdata(ok("ListServicesInfo", cid(admin)), "servicesAsString");
        assertTrue(infos.items.stream().anyMatch(i -> b.equals(i.serviceName) && "Mixer".equals(i.description)));
        sameXml(info(a, "Transcoder & <co>"), serviceInfo(admin, a));
        // SetServiceInfo replaces the description, and the next comparison needs the new one back.
        ok("SetServiceInfo", svc(admin, a) + f("serviceInfoAsString", xml(info(a, "new"))));
        sameXml(info(a, "new"), serviceInfo(admin, a));
    }

    @Test
    public void deletedServiceIsNoLongerListed() throws Exception {
        String admin = connectAdmin();
        String s = name("svc");
        addService(admin, s, "d");
        ok("DeleteService", svc(admin, s));
        assertFalse(names(ok("ListServices", cid(admin)), "servicesAsString").contains(s));
        // The service is gone from lookups too, not only from the listing.
        assertEquals("errNotFound", result(call("GetServiceInfo", svc(admin, s))));
    }

    @Test
    public void profileIsAddedUnderItsPlainNameUpdatedAndDeleted() throws Exception {
        String admin = connectAdmin();
        // The name mixes a non-ASCII letter and a trailing space, which exercises the Base64 path
        // in putProfile.
        String s = name("svc"), p = name("Schnell é ");
        addService(admin, s, "d");
        putProfile("AddProfile", admin, s, p, "fast");
        sameXml(profile(p, "fast"), getProfile(admin, s, p));
        putProfile("UpdateProfile", admin, s, p, "faster");
        sameXml(profile(p, "faster"), getProfile(admin, s, p));
        // Updating keeps a single profile under the same name instead of adding a second one.
        assertEquals(List.of(p), names(ok("ListProfiles", svc(admin, s)), "profilesAsString"));
        ProfileList all = (ProfileList) cdata(ok("ListProfilesInfo", svc(admin, s)), "profilesAsString");
        sameXml(new ProfileList(new Vector<Profile>(List.of(profile(p, "faster")))), all);
        ok("DeleteProfile", svc(admin, s) + f("profileName", p));
        // Once the only profile is deleted, the list text is empty.
        assertEquals("", value(ok("ListProfiles", svc(admin, s)), "profilesAsString"));
        assertEquals("errNotFound", result(call("GetProfile", svc(admin, s) + f("profileName", p))));
    }

    @Test
    public void addedProvidersAreListedWithMachineAndApplication() throws Exception {
        String admin = connectAdmin();
        String s = name("svc"), p1 = name("p"), p2 = name("p");
        addService(admin, s, "d");
        addProvider(admin, s, p1);
        addProvider(admin, s, p2);
        // assertEquals on the whole list also fixes the order: providers come back in the order
        // they were added. This response uses the tag ProvidersAsString with a capital P.
        assertEquals(List.of(p1, p2), names(ok("ListProviders", svc(admin, s)), "ProvidersAsString"));
        assertEquals(p1 + "|" + s + "|m-" + p1 + "|app-" + p1 + "|d-" + p1, providerInfo(admin, s, p1));
    }

    @Test
    public void setProviderInfoReplacesWhatGetProviderInfoReturns() throws Exception {
        String admin = connectAdmin();
        String s = name("svc"), p = name("p");
        addService(admin, s, "d");
        addProvider(admin, s, p);
        // The info fragment carries no providerName or serviceName, yet the check below expects
        // both unchanged, so only the sent fields are replaced.
        ok("SetProviderInfo", svc(admin, s) + f("providerName", p)
            + "<info><machineName>m2</machineName><appName>a2</appName><description>moved</description></info>");
        assertEquals(p + "|" + s + "|m2|a2|moved", providerInfo(admin, s, p));
    }

    @Test
    public void deletedProviderIsNeitherListedNorConnected() throws Exception {
        String admin = connectAdmin();
        String s = name("svc"), p = name("p");
        addService(admin, s, "d");
        addProvider(admin, s, p);
        // A live provider connection is opened first, so the checks below show that deleting the
        // provider also removes it from the connected lists.
        connect("admin", "admin", s, p);
        ok("DeleteProvider", svc(admin, s) + f("providerName", p));
        assertEquals("", value(ok("ListProviders", svc(admin, s)), "ProvidersAsString"));
        assertEquals("errNotFound", result(call("GetProviderInfo", svc(admin, s) + f("providerName", p))));
        assertEquals("", value(ok("ListConnectedProviders", svc(admin, s)), "ProvidersAsString"));
        assertFalse(names(ok("ListConnectedServices", cid(admin)), "servicesAsString").contains(s));
    }

    @Test
    public void onlyProvidersWithALiveConnectionAreConnected() throws Exception {
        String admin = connectAdmin();
        String s = name("svc"), idle = name("svcIdle"), on = name("p"), off = name("p");
        addService(admin, s, "d");
        addService(admin, idle, "d");
        addProvider(admin, s, on);
        addProvider(admin, s, off);
        // The provider "off" is registered under both services but never connected, so neither
        // service gains a live provider through it.
        addProvider(admin, idle, off);
        String con = connect("admin", "admin", s, on);
        // Only "on" has a live connection, so it is the only connected provider; the idle service
        // has none and is left out of the connected services.
        assertEquals(List.of(on), names(ok("ListConnectedProviders", svc(admin, s)), "ProvidersAsString"));
        List<String> services = names(ok("ListConnectedServices", cid(admin)), "servicesAsString");
        assertTrue(services.contains(s) && !services.contains(idle));
        ok("Disconnect", cid(con));
        // After Disconnect neither s nor its provider counts as connected.
        assertEquals("", value(ok("ListConnectedProviders", svc(admin, s)), "ProvidersAsString"));
        assertFalse(names(ok("ListConnectedServices", cid(admin)), "servicesAsString").contains(s));
    }

    @Test
    public void capabilitiesComeBackAsSet() throws Exception {
        String admin = connectAdmin();
        String s = name("svc"), p = name("p");
        addService(admin, s, "d");
        addProvider(admin, s, p);
        // One parameter lists its values out of order (SD before HD) and another has an empty
        // default, so the round trip must keep both as sent.
        ServiceParameter[] sent = { param("res", "HD", "SD", "HD"), param("codec", "", "prores") };
        setCaps(admin, s, p, sent);
        sameXml(caps(sent), cdata(ok("GetCapabilities", svc(admin, s) + f("providerName", p)), "capabilitiesAsString"));
    }

    @Test
    public void parameterListsComeBackAsSet() throws Exception {
        String admin = connectAdmin();
        String s = name("svc");
        addService(admin, s, "d");
        ServiceParameterList in = params(param("res", "HD", "SD", "HD"), param("name", "x"));
        ServiceParameterList out = params(param("file", "out.mxf"));
        setLists(admin, s, in, out);
        // With no providers, the raw, connected and offline input lists all equal what was set.
        sameXml(in, list("GetRawServiceInputParameterList", admin, s));
        sameXml(in, list("GetServiceInputParameterList", admin, s));
        sameXml(in, list("GetOfflineServiceInputParameterList", admin, s));
        sameXml(out, list("GetServiceOutputParameterList", admin, s));
        // Leaving out outListAsString is refused with errInvalidParameter.
        assertEquals("errInvalidParameter", result(call("SetServiceParameterList", svc(admin, s) + f("inListAsString", xml(in)))));
    }

    @Test
    public void inputListOffersOnlyWhatConnectedOrRegisteredProvidersSupport() throws Exception {
        String admin = connectAdmin();
        String s = name("svc"), p1 = name("p"), p2 = name("p");
        addService(admin, s, "d");
        addProvider(admin, s, p1);
        addProvider(admin, s, p2);
        // Each input parameter lists its default first among its values, which keeps the traces
        // below easy to follow.
        ServiceParameterList in = params(param("res", "HD", "SD", "HD", "4K"), param("codec", "h264", "h264", "prores"),
            param("rate", "25", "25", "30"));
        setLists(admin, s, in, params());
        // p1 supports res SD/HD/8K and an unrelated "other"; p2 supports res 4K and codec prores.
        // Only p1 is connected next.
        setCaps(admin, s, p1, param("res", "", "SD", "HD", "8K"), param("other", "", "x"));
        setCaps(admin, s, p2, param("res", "", "4K"), param("codec", "", "prores"));
        String con = connect("admin", "admin", s, p1);
        // Connected view (p1 only): res is cut to the values p1 supports, SD and HD, so 4K drops
        // and 8K is never added. codec and rate, which p1 does not list, stay as set. Defaults are
        // kept.
        sameXml(params(param("res", "HD", "SD", "HD"), param("codec", "h264", "h264", "prores"), param("rate", "25", "25", "30")),
            list("GetServiceInputParameterList", admin, s));
        // Offline view (all registered providers): res takes the union of p1 and p2, SD, HD and
        // 4K. codec shrinks to prores, the only value p2 offers, while its default stays h264.
        // rate is unchanged, and "other" never appears.
        sameXml(params(param("res", "HD", "SD", "HD", "4K"), param("codec", "h264", "prores"), param("rate", "25", "25", "30")),
            list("GetOfflineServiceInputParameterList", admin, s));
        sameXml(in, list("GetRawServiceInputParameterList", admin, s));
        ok("Disconnect", cid(con));
        // With no connected provider left, the connected view falls back to the full input list.
        sameXml(in, list("GetServiceInputParameterList", admin, s));
    }

    @Test
    public void aCapabilityWithoutANameDoesNotBreakTheInputLists() throws Exception {
        String admin = connectAdmin();
        String s = name("svc"), p = name("p");
        addService(admin, s, "d");
        addProvider(admin, s, p);
        ServiceParameterList in = params(param("res", "HD", "SD", "HD"));
        setLists(admin, s, in, params());
        // A capability whose name is null must be ignored, so both filtered lists equal the input.
        setCaps(admin, s, p, param(null, "", "SD"));
        connect("admin", "admin", s, p);
        sameXml(in, list("GetServiceInputParameterList", admin, s));
        sameXml(in, list("GetOfflineServiceInputParameterList", admin, s));
    }

    @Test
    public void callsOnAnUnknownServiceAreRefused() throws Exception {
        String admin = connectAdmin();
        String none = svc(admin, name("none"));
        // The method name is the assertion message, so a failure shows which call was not refused.
        for (String method : List.of("GetServiceInfo", "DeleteService", "ListProfiles", "ListProfilesInfo", "ListProviders",
                "ListConnectedProviders", "GetRawServiceInputParameterList", "GetServiceInputParameterList",
                "GetOfflineServiceInputParameterList", "GetServiceOutputParameterList"))
            assertEquals(method, "errNotFound", result(call(method, none)));
        assertEquals("errNotFound", result(call("SetServiceInfo", none + f("serviceInfoAsString", xml(info("x", "d"))))));
        assertEquals("errNotFound", result(call("SetServiceParameterList", none
            + f("inListAsString", xml(params())) + f("outListAsString", xml(params())))));
        // AddProfile and AddProvider on a missing service also answer errNotFound and never create
        // the service.
        assertEquals("errNotFound", result(putProfile("AddProfile", admin, name("none"), "p", "d")));
        assertEquals("errNotFound", result(addProvider(admin, name("none"), "p")));
    }

    @Test
    public void duplicateAndEmptyNamesAreRefused() throws Exception {
        String admin = connectAdmin();
        String s = name("svc"), p = name("p"), prof = name("prof");
        assertEquals("errNone", result(addService(admin, s, "first")));
        assertEquals("errAlreadyExists", result(addService(admin, s, "second")));
        // The refused duplicate leaves the first description in place.
        sameXml(info(s, "first"), serviceInfo(admin, s));
        assertEquals("errInvalidParameter", result(addService(admin, "", "d")));
        assertEquals("errNone", result(putProfile("AddProfile", admin, s, prof, "d")));
        assertEquals("errAlreadyExists", result(putProfile("AddProfile", admin, s, prof, "d")));
        // AddProfile without a profileName element is refused even when the profile body is valid.
        assertEquals("errInvalidParameter", result(call("AddProfile", svc(admin, s) + f("profileAsString", xml(profile("x", "d"))))));
        assertEquals("errNone", result(addProvider(admin, s, p)));
        assertEquals("errAlreadyExists", result(addProvider(admin, s, p)));
        assertEquals("errInvalidParameter", result(addProvider(admin, s, "")));
    }

    @Test
    public void unknownProfilesAndProvidersAreRefused() throws Exception {
        String admin = connectAdmin();
        String s = name("svc");
        addService(admin, s, "d");
        String prof = f("profileName", name("none"));
        assertEquals("errNotFound", result(call("GetProfile", svc(admin, s) + prof)));
        assertEquals("errNotFound", result(call("DeleteProfile", svc(admin, s) + prof)));
        assertEquals("errNotFound", result(putProfile("UpdateProfile", admin, s, name("none"), "d")));
        String prov = svc(admin, s) + f("providerName", name("none"));
        for (String method : List.of("GetProviderInfo", "DeleteProvider", "GetCapabilities"))
            assertEquals(method, "errNotFound", result(call(method, prov)));
        assertEquals("errNotFound", result(call("SetProviderInfo", prov + "<info><description>d</description></info>")));
        // setCaps with no items still needs an existing provider, so an unknown one gives
        // errNotFound.
        assertEquals("errNotFound", result(setCaps(admin, s, name("none"))));
    }
}
