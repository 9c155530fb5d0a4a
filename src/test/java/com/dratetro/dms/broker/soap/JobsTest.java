/*
 * Tests the broker's job methods end to end over SOAP, using the base class's helpers to post
 * requests and read answers. Before each test it opens an admin connection and adds a new service.
 * Every job a test makes goes to that service, and listings and purges filter on it, so tests
 * never see each other's jobs. expect and onJob put the admin connection in front of the fields
 * and check the result code, submit returns a new job's id, and params reads a job's parameters
 * back as one string. finish drives a job through a provider to a final state. The tests cover
 * state moves, editing of parameters and info, batches, purging, listing and paging, and the codes
 * given for refusals.
 */
package com.dratetro.dms.broker.soap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dratetro.dms.utils.JobInfo;
import com.dratetro.dms.utils.JobParameter;
import com.dratetro.dms.utils.JobParameterList;
import com.dratetro.dms.utils.JobStuff;
import com.dratetro.dms.utils.JobStuffList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class JobsTest extends BrokerServletTestBase {
    /**
     * a is the admin connection id; svc is the service made for the current test.
     */
    private String a, svc;

    @Before
    public void serviceAndConnection() throws Exception {
        a = connectAdmin();
        svc = name("jobsvc");
        ok("AddService", cid(a) + "<serviceName>" + svc + "</serviceName>");
    }

    /**
     * Posts method with the admin connection's id before fields, and fails unless the DMSResult
     * name equals rc. The message carries the whole response so a failure shows what came back.
     * The response is returned for further reading.
     */
    private String expect(String rc, String method, String fields) throws Exception {
        String response = call(method, cid(a) + fields);
        assertEquals(method + ": " + response, rc, result(response));
        return response;
    }

    /**
     * For methods whose only field is the job id.
     */
    private String onJob(String rc, String method, String job) throws Exception {
        return expect(rc, method, jobID(job));
    }

    /**
     * Builds a list from alternating name and value arguments, so plist("res", "1080", "fmt",
     * "mxf") gives res=1080 then fmt=mxf. The arguments must come in pairs, since nameValues[i +
     * 1] is read for every name.
     */
    private static JobParameterList plist(String... nameValues) {
        JobParameterList list = new JobParameterList();
        for (int i = 0; i < nameValues.length; i += 2) {
            JobParameter p = new JobParameter();
            p.name = nameValues[i];
            p.value = nameValues[i + 1];
            list.items.add(p);
        }
        return list;
    }

    /**
     * Wraps the serialized list as CDATA inside the parameterListAsString element, the form the
     * job methods read a parameter list in.
     */
    private static String plistXml(String... nameValues) throws Exception {
        return "<parameterListAsString>" + xml(plist(nameValues)) + "</parameterListAsString>";
    }

    /**
     * Submits a job named jobName to this test's service and returns its id, taken from the first
     * id element of the response.
     */
    private String submit(String jobName, String... nameValues) throws Exception {
        return value(expect("errNone", "SubmitJob", "<serviceName>" + svc + "</serviceName><jobInfo><jobName>" + jobName
            + "</jobName></jobInfo>" + plistXml(nameValues)), "id");
    }

    /**
     * Returns a job's parameters as name=value pairs joined by commas, in the order the broker
     * keeps them. A job with no parameters gives "", and the order is part of every assertion that
     * uses this.
     */
    private String params(String job) throws Exception {
        List<String> out = new ArrayList<String>();
        // The list travels as CDATA-wrapped XML and is parsed back into a JobParameterList.
        for (JobParameter p : ((JobParameterList) cdata(onJob("errNone", "GetJobParams", job), "parameterListAsString")).items)
            out.add(p.name + "=" + p.value);
        return String.join(",", out);
    }

    /**
     * Reads one field of GetJobInfo; null means the element is absent from the answer.
     */
    private String info(String job, String field) throws Exception {
        return value(onJob("errNone", "GetJobInfo", job), field);
    }

    /**
     * Adds a new provider to this test's service and connects as it, so the returned connection
     * can take the service's jobs.
     */
    private String provider() throws Exception {
        String p = name("prov");
        ok("AddProvider", cid(a) + "<serviceName>" + svc + "</serviceName><providerName>" + p + "</providerName>");
        return connect("admin", "admin", svc, p);
    }

    /**
     * Uses call rather than expect because the provider's connection, not the admin's, must go
     * before the job id. AcceptRequests makes the job Running, then SubmitResults ends it in state
     * with one result, out=file.
     */
    private static void finish(String provider, String job, String state) throws Exception {
        assertEquals("errNone", result(call("AcceptRequests", cid(provider) + jobID(job))));
        assertEquals("errNone", result(call("SubmitResults", cid(provider) + jobID(job) + "<jobInfo><state>" + state
            + "</state></jobInfo>" + plistXml("out", "file"))));
    }

    /**
     * Pages this service's jobs through ListJobsInfoSmall. start and end are inclusive, so 0 to 1
     * gives two jobs. The page's job ids are returned, and the count of all matches goes into
     * total[0].
     */
    private List<String> listSmall(String stateFilter, int start, int end, String[] total) throws Exception {
        String r = expect("errNone", "ListJobsInfoSmall", "<jobInfo><serviceName>" + svc + "</serviceName></jobInfo><jobstatefilter>"
            + stateFilter + "</jobstatefilter><startindex>" + start + "</startindex><endindex>" + end + "</endindex>");
        // The count sits in a String element nested inside MathchingRecordsAsString, hence the two
        // lookups.
        total[0] = value(value(r, "MathchingRecordsAsString"), "String");
        return ids(r, "JobInfosAsString");
    }

    /**
     * Parameters keep the order they were submitted in, and a job submitted with none reads back
     * as an empty string.
     */
    @Test
    public void submitJobKeepsItsParametersAndInfo() throws Exception {
        String j1 = submit("one", "res", "1080", "fmt", "mxf");
        String j2 = submit("two", "res", "720");
        String j3 = submit("three");
        assertEquals("res=1080,fmt=mxf", params(j1));
        assertEquals("res=720", params(j2));
        assertEquals("", params(j3));
        // The job is reported under the submitting connection's user, admin, and starts Pending.
        String r = onJob("errNone", "GetJobInfo", j1);
        assertEquals(Arrays.asList(j1, "one", svc, "admin", "Pending"),
            Arrays.asList(value(r, "jobID"), value(r, "jobName"), value(r, "serviceName"), value(r, "userName"), value(r, "state")));
    }

    /**
     * AllocateJob creates a job in the Allocated state that ListRequests does not offer.
     * KickOffJob makes it Pending and keeps the updateCount and jobName given at allocation, and
     * only then is it offered.
     */
    @Test
    public void allocatedJobIsOfferedOnlyAfterKickOff() throws Exception {
        String p = provider();
        String job = value(expect("errNone", "AllocateJob", "<serviceName>" + svc + "</serviceName><info><jobName>alloc</jobName></info>"
            + "<updateCount>3</updateCount>"), "id");
        assertEquals("Allocated", info(job, "state"));
        assertFalse(ids(call("ListRequests", cid(p)), "result").contains(job));
        onJob("errNone", "KickOffJob", job);
        assertEquals(Arrays.asList("Pending", "3", "alloc"), Arrays.asList(info(job, "state"), info(job, "updateCount"), info(job, "jobName")));
        assertTrue(ids(call("ListRequests", cid(p)), "result").contains(job));
    }

    /**
     * Parameters with a new name are added and one with an existing name replaces it. From
     * res=720,fmt=mov, adding res=1080,rate=25 gives fmt=mov,res=1080,rate=25: the old res goes,
     * and the new entries follow the kept one in their own order.
     */
    @Test
    public void addJobParametersAddsOrReplacesByName() throws Exception {
        String job = submit("j", "res", "720", "fmt", "mov");
        expect("errNone", "AddJobParameters", jobID(job) + plistXml("res", "1080", "rate", "25"));
        assertEquals("fmt=mov,res=1080,rate=25", params(job));
    }

    /**
     * SetJobParams drops every earlier parameter, leaving only x=y.
     */
    @Test
    public void setJobParamsReplacesTheList() throws Exception {
        String job = submit("j", "res", "720", "fmt", "mov");
        expect("errNone", "SetJobParams", jobID(job) + plistXml("x", "y"));
        assertEquals("x=y", params(job));
    }

    /**
     * description is added and jobName kept. The state sent, Completed, is not taken: the job
     * stays Pending.
     */
    @Test
    public void addToJobInfoMergesTheClientFieldsGiven() throws Exception {
        String job = submit("keep");
        expect("errNone", "AddToJobInfo", jobID(job) + "<jobInfo><description>d</description><state>Completed</state></jobInfo>");
        assertEquals(Arrays.asList("keep", "d", "Pending"), Arrays.asList(info(job, "jobName"), info(job, "description"), info(job, "state")));
    }

    /**
     * The description set first is gone after SetJobInfo, so the whole client part is replaced.
     * jobName takes the new value, while the userName sent is ignored and stays admin.
     */
    @Test
    public void setJobInfoReplacesTheClientFields() throws Exception {
        String job = submit("old");
        expect("errNone", "AddToJobInfo", jobID(job) + "<jobInfo><description>d</description></jobInfo>");
        expect("errNone", "SetJobInfo", jobID(job) + "<info><jobName>new</jobName><userName>other</userName></info>");
        assertEquals("new", info(job, "jobName"));
        assertNull(info(job, "description"));
        assertEquals("admin", info(job, "userName"));
    }

    /**
     * Each JobStuff carries the service, a JobInfo holding the job name and one parameter n set to
     * that name.
     */
    @Test
    public void submitBatchSubmitsEachJobAndNamesTheBatch() throws Exception {
        JobStuffList stuff = new JobStuffList();
        for (String n : new String[] {"b1", "b2"}) {
            JobStuff s = new JobStuff();
            s.serviceName = svc;
            s.jobInfo = new JobInfo();
            s.jobInfo.jobName = n;
            s.parameters = plist("n", n);
            stuff.items.add(s);
        }
        String r = expect("errNone", "SubmitBatch", "<batchName>nightly</batchName><jobstuffListAsString>" + xml(stuff) + "</jobstuffListAsString>");
        // subJobsAsString lists the sub-jobs' ids. The batch's own id is elsewhere in the
        // response.
        List<String> jobs = ids(r, "subJobsAsString");
        assertEquals(2, jobs.size());
        assertEquals(Arrays.asList("Pending", "b2", "n=b2"), Arrays.asList(info(jobs.get(1), "state"), info(jobs.get(1), "jobName"), params(jobs.get(1))));
        // Cutting the sub-job list out of the response leaves the batch id as the first id element
        // that remains.
        String batchID = value(r.replace(value(r, "subJobsAsString"), ""), "id");
        assertFalse(jobs.contains(batchID));
        // The batch can itself be queried as a job, and its jobName is the batch name.
        assertEquals("nightly", info(batchID, "jobName"));
    }

    @Test
    public void pauseAndResume() throws Exception {
        String job = submit("j");
        onJob("errNone", "PauseJob", job);
        assertEquals("Paused", info(job, "state"));
        onJob("errNone", "ResumeJob", job);
        assertEquals("Pending", info(job, "state"));
    }

    /**
     * Covers the four unfinished states: Pending, Paused, Running (once accepted by a provider)
     * and Allocated.
     */
    @Test
    public void cancelJobOfEachUnfinishedState() throws Exception {
        String pending = submit("p"), paused = submit("z"), running = submit("r");
        // AllocateJob with no info element still answers with an id.
        String allocated = value(expect("errNone", "AllocateJob", "<serviceName>" + svc + "</serviceName>"), "id");
        onJob("errNone", "PauseJob", paused);
        assertEquals("errNone", result(call("AcceptRequests", cid(provider()) + jobID(running))));
        for (String job : new String[] {pending, paused, running, allocated}) {
            onJob("errNone", "CancelJob", job);
            assertEquals("Cancelled", info(job, "state"));
        }
    }

    /**
     * Completed, Failed and Cancelled jobs all return to Pending with no provider on restart.
     * Their results go too: GetJobResults answers for the completed job before the restart and
     * errInvalidJobState after it.
     */
    @Test
    public void restartJobMakesAFinishedJobPendingWithoutResults() throws Exception {
        String p = provider();
        String done = submit("c"), failed = submit("f"), cancelled = submit("x");
        finish(p, done, "Completed");
        finish(p, failed, "Failed");
        onJob("errNone", "CancelJob", cancelled);
        onJob("errNone", "GetJobResults", done);
        for (String job : new String[] {done, failed, cancelled}) {
            onJob("errNone", "RestartJob", job);
            assertEquals("Pending", info(job, "state"));
            assertNull(info(job, "providerName"));
        }
        onJob("errInvalidJobState", "GetJobResults", done);
    }

    /**
     * A second DeleteJob of the same id answers errNotFound, like any lookup of the deleted job.
     */
    @Test
    public void deleteJob() throws Exception {
        String job = submit("j");
        onJob("errNone", "DeleteJob", job);
        onJob("errNotFound", "GetJobInfo", job);
        onJob("errNotFound", "DeleteJob", job);
    }

    /**
     * Four jobs end Completed, Failed, Cancelled and Pending. A purge naming a user with no jobs
     * removes none of them.
     */
    @Test
    public void purgeJobsRemovesTheFinishedStatesTheMapPicks() throws Exception {
        String p = provider();
        String done = submit("c"), failed = submit("f"), cancelled = submit("x"), pending = submit("p");
        finish(p, done, "Completed");
        finish(p, failed, "Failed");
        onJob("errNone", "CancelJob", cancelled);
        String filter = "<jobInfo><serviceName>" + svc + "</serviceName></jobInfo>";
        expect("errNone", "PurgeJobs", "<userName>" + name("nobody") + "</userName><serviceName>" + svc + "</serviceName>");
        assertEquals(4, ids(expect("errNone", "ListJobs", filter), "JobIDsAsString").size());
        // The listing after it shows that map 2 removed only the failed job.
        expect("errNone", "PurgeJobs", "<serviceName>" + svc + "</serviceName><map>2</map>");
        // ListJobs gives ids in the order the jobs were submitted.
        assertEquals(Arrays.asList(done, cancelled, pending), ids(expect("errNone", "ListJobs", filter), "JobIDsAsString"));
        // With user admin and an empty map, the completed and cancelled jobs go and the pending
        // one stays.
        expect("errNone", "PurgeJobs", "<userName>admin</userName><serviceName>" + svc + "</serviceName><map></map>");
        assertEquals(Arrays.asList(pending), ids(expect("errNone", "ListJobs", filter), "JobIDsAsString"));
    }

    /**
     * Two jobs are named one, but only the first is paused. A filter with service, name and state
     * must therefore match on every field set to return that job alone.
     */
    @Test
    public void listJobsAndListJobsInfoMatchEveryFieldTheFilterSets() throws Exception {
        String one = submit("one"), two = submit("two");
        submit("one");
        onJob("errNone", "PauseJob", one);
        String filter = "<jobInfo><serviceName>" + svc + "</serviceName><jobName>one</jobName><state>Paused</state></jobInfo>";
        assertEquals(Arrays.asList(one), ids(expect("errNone", "ListJobs", filter), "JobIDsAsString"));
        String r = expect("errNone", "ListJobsInfo", "<jobInfo><serviceName>" + svc + "</serviceName><jobName>two</jobName></jobInfo>");
        assertEquals(Arrays.asList(two), ids(r, "JobInfosAsString"));
        // JobInfosAsString carries whole job infos, not only ids, so the job's name is also
        // readable there.
        assertEquals("two", value(value(r, "JobInfosAsString"), "jobName"));
    }

    /**
     * Five jobs, with those at index 1 and 3 paused. Pages 0–1 and 2–3 give two jobs each, and 4–9
     * gives only the last one. The count stays 5 for every page.
     */
    @Test
    public void listJobsInfoSmallPagesTheMatchesAndCountsThemAll() throws Exception {
        List<String> jobs = new ArrayList<String>();
        for (int i = 0; i < 5; i++)
            jobs.add(submit("j" + i));
        onJob("errNone", "PauseJob", jobs.get(1));
        onJob("errNone", "PauseJob", jobs.get(3));
        String[] total = new String[1];
        assertEquals(jobs.subList(0, 2), listSmall("", 0, 1, total));
        assertEquals(jobs.subList(2, 4), listSmall("", 2, 3, total));
        assertEquals(jobs.subList(4, 5), listSmall("", 4, 9, total));
        assertEquals("5", total[0]);
        // With the Paused filter the matches are the jobs at index 1 and 3, so index 1 of the
        // matches is jobs.get(3), and the count is 2.
        assertEquals(Arrays.asList(jobs.get(3)), listSmall("Paused", 1, 1, total));
        assertEquals("2", total[0]);
    }

    /**
     * Sets up one job in each of six states, then tries each move on each state that must refuse
     * it.
     */
    @Test
    public void eachWrongStateMoveIsRefusedAndLeavesTheState() throws Exception {
        String p = provider();
        String pending = submit("p"), paused = submit("z"), running = submit("r"), done = submit("c"), failed = submit("f"), cancelled = submit("x");
        onJob("errNone", "PauseJob", paused);
        finish(p, done, "Completed");
        finish(p, failed, "Failed");
        assertEquals("errNone", result(call("AcceptRequests", cid(p) + jobID(running))));
        onJob("errNone", "CancelJob", cancelled);
        // Each row gives a method and then the jobs it must refuse. For example, PauseJob refuses
        // all but the pending job, and KickOffJob refuses all four states listed, since none is
        // Allocated.
        String[][] refused = {
            {"PauseJob", paused, running, done, failed, cancelled},
            {"ResumeJob", pending, running, done, failed, cancelled},
            {"CancelJob", done, failed, cancelled},
            {"RestartJob", pending, paused, running},
            {"KickOffJob", pending, paused, running, done},
        };
        for (String[] move : refused) {
            for (int i = 1; i < move.length; i++) {
                // The state is read before the call so the check after it proves the refusal
                // changed nothing.
                String before = info(move[i], "state");
                onJob("errInvalidJobState", move[0], move[i]);
                assertEquals(move[0] + " " + before, before, info(move[i], "state"));
            }
        }
    }

    @Test
    public void unknownServicesJobsAndBadNumbersAreRefused() throws Exception {
        String unknown = "<serviceName>" + name("nosvc") + "</serviceName>";
        expect("errNotFound", "SubmitJob", unknown + plistXml("a", "1"));
        expect("errNotFound", "AllocateJob", unknown);
        // A SubmitJob with no parameter list is refused as errInvalidParameter even for an
        // existing service.
        expect("errInvalidParameter", "SubmitJob", "<serviceName>" + svc + "</serviceName>");
        JobStuffList stuff = new JobStuffList();
        // A batch with one known and one unknown service is refused as errNotFound. The ListJobs
        // check after it shows that no job was made for the known service either.
        for (String s : new String[] {svc, name("nosvc")}) {
            JobStuff js = new JobStuff();
            js.serviceName = s;
            js.parameters = new JobParameterList();
            stuff.items.add(js);
        }
        expect("errNotFound", "SubmitBatch", "<batchName>b</batchName><jobstuffListAsString>" + xml(stuff) + "</jobstuffListAsString>");
        assertEquals("", value(expect("errNone", "ListJobs", "<jobInfo><serviceName>" + svc + "</serviceName></jobInfo>"), "JobIDsAsString"));
        // name gives ids that no job has, so every one of these methods answers errNotFound.
        for (String method : new String[] {"GetJobInfo", "GetJobParams", "KickOffJob", "PauseJob", "CancelJob", "RestartJob"})
            onJob("errNotFound", method, name("J"));
        // Fields that must be numbers are refused as errInvalidParameter when they hold other
        // text.
        expect("errInvalidParameter", "PurgeJobs", "<map>x</map>");
        expect("errInvalidParameter", "ListJobsInfoSmall", "<startindex>x</startindex>");
    }

    /**
     * The first parameter is submitted with a null name and reads back as null=v. Adding a named
     * parameter still answers errNone and appends a=1 after it.
     */
    @Test
    public void addJobParametersToAJobWithANamelessParameterAnswers() throws Exception {
        String job = submit("j", null, "v");
        expect("errNone", "AddJobParameters", jobID(job) + plistXml("a", "1"));
        assertEquals("null=v,a=1", params(job));
    }
}
