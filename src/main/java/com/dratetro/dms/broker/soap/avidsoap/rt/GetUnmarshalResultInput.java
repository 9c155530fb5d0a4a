package com.dratetro.dms.broker.soap.avidsoap.rt;

public class GetUnmarshalResultInput {
    public String s1;
    public String s10;
    public String s11;
    public String value;

    public GetUnmarshalResultInput(String first, String second, String third, String value) {
        this.s1 = first;
        this.s10 = second;
        this.s11 = third;
        this.value = value;
    }
}
