/*
 * Tests the provider side of jobs over SOAP. One user submits jobs through a plain client
 * connection, while a second connection of the same user, opened for a service and provider,
 * lists, accepts and finishes them. setUp makes a fresh user, service and provider for each test.
 * submit posts a job with one parameter, frames=10; accept and submitResults return raw responses
 * so refusals can be checked, and state reads a job's state through the client. The tests cover
 * listing requests, accepting, results, the owner's retrieval, refusals out of turn and the
 * message sent when a batch finishes.
 */
package com.dratetro.dms.broker.soap;

import static org.junit.Assert.assertEquals;

import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobParameter;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.JobStuff;
import com.dratetro.dms.utils.JobStuffList;

import java.util.List;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class ProviderWorkTest extends BrokerServletTestBase {
    /**
     * client is a plain connection and prov a provider connection, both of the same user.
     */
    private String admin, user, service, provider, client, prov;

    @Before
    public void setUp() throws Exception {
        admin = connectAdmin();
        user = addUser();
        service = name("svc");
        provider = name("prv");
        ok("AddService", cid(admin) + "<serviceName>" + service + "</serviceName>");
        ok("AddProvider", cid(admin) + "<serviceName>" + service + "</serviceName><providerName>" + provider + "</providerName>");
        client = connect(user, "pw", null, null);
        // Giving a service and provider at connect is what makes a connection a provider.
        prov = connect(user, "pw", service, provider);
    }

    private String addUser() throws Exception {
        String u = name("user");
        ok("AddUser", cid(admin) + "<userName>" + u + "</userName><password><password>pw</password></password>");
        return u;
    }

    private static JobParameterList params(String name, String value) {
        JobParameter p = new JobParameter();
        p.name = name;
        p.value = value;
        JobParameterList list = new JobParameterList();
        list.items.add(p);
        return list;
    }

    private String submit(String con, String svc) throws Exception {
        return value(ok("SubmitJob", cid(con) + "<serviceName>" + svc + "</serviceName><jobInfo><jobName>j</jobName></jobInfo>"
            + "<parameterListAsString>" + xml(params("frames", "10")) + "</parameterListAsString>"), "id");
    }

    private String accept(String con, String job) throws Exception {
        return call("AcceptRequests", cid(con) + jobID(job));
    }

    /**
     * When results is null the parameter list element is left out.
     */
    private String submitResults(String con, String job, String state, JobParameterList results) throws Exception {
        return call("SubmitResults", cid(con) + jobID(job) + "<jobInfo><state>" + state + "</state></jobInfo>"
            + (results == null ? "" : "<parameterListAsString>" + xml(results) + "</parameterListAsString>"));
    }

    /**
     * Parses the CDATA parameter list under tag and returns its first value; the list must not be
     * empty.
     */
    private static String firstValue(String response, String tag) throws Exception {
        return ((JobParameterList) cdata(response, tag)).items.get(0).value;
    }

    private String state(String job) throws Exception {
        return value(ok("GetJobInfo", cid(client) + jobID(job)), "state");
    }

    @Test
    public void listRequestsGivesPendingJobsOfTheServiceOldestFirst() throws Exception {
        String otherService = name("svc");
        ok("AddService", cid(admin) + "<serviceName>" + otherService + "</serviceName>");
        String first = submit(client, service);
        submit(client, otherService);
        String second = submit(client, service);
        String third = submit(client, service);
        // The third job is paused, so the provider is offered only the two pending jobs of its own
        // service, oldest first. The job in the other service is never offered.
        ok("PauseJob", cid(client) + jobID(third));
        assertEquals(List.of(first, second), ids(ok("ListRequests", cid(prov)), "result"));
        // numOfJobs caps the list, keeping the oldest.
        assertEquals(List.of(first), ids(ok("ListRequests", cid(prov) + "<numOfJobs>1</numOfJobs>"), "result"));
    }

    @Test
    public void acceptRequestsRunsTheJobWithThisProvider() throws Exception {
        String job = submit(client, service);
        String response = accept(prov, job);
        assertEquals("errNone", result(response));
        // Accepting answers with the job's info, now Running under this provider, and its
        // parameters. Once running, the job is no longer listed.
        assertEquals(JobInfo.RUNNING, value(response, "state"));
        assertEquals(provider, value(response, "providerName"));
        assertEquals(job, value(response, "jobID"));
        assertEquals("10", firstValue(response, "parameterListAsString"));
        assertEquals(JobInfo.RUNNING, state(job));
        assertEquals(List.of(), ids(ok("ListRequests", cid(prov)), "result"));
    }

    @Test
    public void submitResultsFinishesTheJobCompletedOrFailed() throws Exception {
        String done = submit(client, service), failed = submit(client, service);
        accept(prov, done);
        accept(prov, failed);
        assertEquals("errNone", result(submitResults(prov, done, "Completed", params("out", "/out/a.mov"))));
        assertEquals("errNone", result(submitResults(prov, failed, "Failed", params("error", "disk full"))));
        assertEquals(JobInfo.COMPLETED, state(done));
        assertEquals(JobInfo.FAILED, state(failed));
        // Results of a failed job can still be read by the owner.
        assertEquals("disk full", firstValue(ok("GetJobResults", cid(client) + jobID(failed)), "parameterListAsString"));
    }

    @Test
    public void ownerListsAcceptsAndGetsResults() throws Exception {
        String job = submit(client, service);
        accept(prov, job);
        // ListResults shows this owner's jobs that have results not yet accepted. A running job is
        // not among them, and another user sees nothing.
        assertEquals(List.of(), ids(ok("ListResults", cid(client)), "result"));
        submitResults(prov, job, "Completed", params("out", "/out/a.mov"));
        assertEquals(List.of(job), ids(ok("ListResults", cid(client)), "result"));
        assertEquals(List.of(), ids(ok("ListResults", cid(connect(addUser(), "pw", null, null))), "result"));

        // AcceptResults returns the final state and the results and takes the job off ListResults,
        // but GetJobResults still answers afterwards.
        String accepted = ok("AcceptResults", cid(client) + jobID(job));
        assertEquals(JobInfo.COMPLETED, value(accepted, "state"));
        assertEquals("/out/a.mov", firstValue(accepted, "parameterListAsString"));
        assertEquals(List.of(), ids(ok("ListResults", cid(client)), "result"));
        assertEquals("/out/a.mov", firstValue(ok("GetJobResults", cid(client) + jobID(job)), "parameterListAsString"));
    }

    @Test
    public void providerWorkIsRefusedOutOfTurn() throws Exception {
        String job = submit(client, service);
        // A connection opened without a service is no provider, so it is refused as
        // errInvalidParameter.
        assertEquals("errInvalidParameter", result(call("ListRequests", cid(client))));
        assertEquals("errInvalidParameter", result(accept(client, job)));
        assertEquals("errInvalidJobState", result(submitResults(prov, job, "Completed", null)));
        assertEquals("errNone", result(accept(prov, job)));
        // A second accept, even from another connection of the same provider, finds the job
        // already Running.
        assertEquals("errInvalidJobState", result(accept(prov, job)));
        assertEquals("errInvalidJobState", result(accept(connect(user, "pw", service, provider), job)));
        assertEquals("errNotFound", result(accept(prov, "J-none")));

        String pausedJob = submit(client, service);
        ok("PauseJob", cid(client) + jobID(pausedJob));
        assertEquals("errInvalidJobState", result(accept(prov, pausedJob)));

        assertEquals("errInvalidParameter", result(submitResults(client, job, "Completed", null)));
        String otherService = name("svc");
        ok("AddService", cid(admin) + "<serviceName>" + otherService + "</serviceName>");
        // The provider name is reused under another service. Its connection may neither take this
        // service's jobs nor finish one, and the job stays Running.
        ok("AddProvider", cid(admin) + "<serviceName>" + otherService + "</serviceName><providerName>" + provider + "</providerName>");
        String namesake = connect(user, "pw", otherService, provider);
        assertEquals("errInvalidParameter", result(accept(namesake, submit(client, service))));
        assertEquals("errInvalidParameter", result(submitResults(namesake, job, "Completed", null)));
        assertEquals(JobInfo.RUNNING, state(job));

        assertEquals("errNone", result(submitResults(prov, job, "Completed", null)));
        // Once the job has finished, further results are refused.
        assertEquals("errInvalidJobState", result(submitResults(prov, job, "Completed", null)));
    }

    @Test
    public void resultsAreRefusedBeforeTheJobHasThem() throws Exception {
        String job = submit(client, service);
        assertEquals("errInvalidJobState", result(call("GetJobResults", cid(client) + jobID(job))));
        assertEquals("errInvalidJobState", result(call("AcceptResults", cid(client) + jobID(job))));
        // Unknown job ids answer errNotFound, while a known job without results answers
        // errInvalidJobState.
        assertEquals("errNotFound", result(call("GetJobResults", cid(client) + jobID("J-none"))));
        assertEquals("errNotFound", result(call("AcceptResults", cid(client) + jobID("J-none"))));
    }

    @Test
    public void finishedBatchNotifiesTheNamedUser() throws Exception {
        String watcher = addUser();
        String watching = connect(watcher, "pw", null, null);
        // The sub-jobs carry no JobInfo, only the service and a frames parameter.
        Vector<JobStuff> stuff = new Vector<JobStuff>();
        for (int i = 0; i < 2; i++) {
            JobStuff s = new JobStuff();
            s.serviceName = service;
            s.parameters = params("frames", "" + i);
            stuff.add(s);
        }
        String batchName = name("batch");
        // The notify element names the user to tell and the text to send.
        List<String> jobs = ids(ok("SubmitBatch", cid(client) + "<batchName>" + batchName + "</batchName><jobstuffListAsString>"
            + xml(new JobStuffList(stuff)) + "</jobstuffListAsString><notify><userName>" + watcher + "</userName><text>all done</text></notify>"),
            "subJobsAsString");
        assertEquals(2, jobs.size());
        for (String job : jobs)
            accept(prov, job);
        submitResults(prov, jobs.get(0), "Completed", null);
        // No message is sent while one sub-job is still running.
        assertEquals(List.of(), ids(ok("ListMyMessages", cid(watching)), "MessagesAsString"));
        // A failed sub-job still counts toward the batch finishing.
        submitResults(prov, jobs.get(1), "Failed", null);

        List<String> messages = ids(ok("ListMyMessages", cid(watching)), "MessagesAsString");
        assertEquals(1, messages.size());
        String message = ok("GetMessageInfo", cid(watching) + "<id><id>" + messages.get(0) + "</id></id>");
        // The notice comes from the sender Broker, with the batch name as its subject and the
        // notify text as its body.
        assertEquals("Broker", value(message, "sender"));
        assertEquals(batchName, value(message, "subject"));
        assertEquals("all done", value(message, "text"));
    }
}
