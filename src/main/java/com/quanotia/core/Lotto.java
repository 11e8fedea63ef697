/*
 * Holds one draw's numbers as a flat list, plus its date and an optional extra text, and formats
 * or compares them. Callers fill result through a constructor or addResult. They then call
 * splitResults with a game type, which rebuilds resultCommon and resultComplement from result; the
 * getters for those two lists show only what the last split produced.
 */
package com.quanotia.core;

import java.util.ArrayList;

public class Lotto {
	
	private ArrayList<Integer> result;
	private ArrayList<Integer> resultCommon;
	private ArrayList<Integer> resultComplement;
	private String resultDate;
	private String extra;
	
	
	/**
	 * Counts the entries of result that appear anywhere in buffer, and a repeated entry counts
	 * each time: result [3,5,5] against buffer [5] gives 2.
	 */
	public String compareResults(ArrayList<Integer>buffer) {
		int iddentique=0;
		for (int i =0; result.size()>i; i++) {
			if (buffer.contains(result.get(i))) iddentique++;
		}
	    return "Resultat ... " +iddentique + " trouve" ;
	}
	
	public Lotto(String date, ArrayList<Integer> tmp) {
		resultDate=date;
		result = tmp;
		resultCommon= new ArrayList<Integer>();
		resultComplement=new ArrayList<Integer>();
	}
	/**
	 * size only sets the list's initial capacity, so result still starts empty and grows through
	 * addResult.
	 */
	public Lotto(String date, int size) {
		resultDate=date;
		result = new ArrayList<Integer>(size);
		resultCommon= new ArrayList<Integer>();
		resultComplement=new ArrayList<Integer>();
	}
	public Lotto() {
		resultDate="";
		result = new ArrayList<Integer>();
		resultCommon=new ArrayList<Integer>();
		resultComplement=new ArrayList<Integer>();
	}
	
	public void addResult(int x) {
		result.add(x);
	}
	public void truncateResults() {
		result.clear();
	}
	
	public String getResults() {
		String ret="";
		if (result!=null) {
			for (int i =0; i<result.size();i++) 
				ret += " " + result.get(i);
			return ret;
		} else
			return ret;
	}
	
	public String getResultsCommon() {
		String ret="";
			for (int i =0; i<resultCommon.size();i++) 
				ret += " " + resultCommon.get(i);
			return ret;
	}
	
	public String getResultsComplement() {
		String ret="";
			for (int i =0; i<resultComplement.size();i++) 
				ret += " " + resultComplement.get(i);
			return ret;
	}
	
	/**
	 * Both lists are cleared first, so each call starts fresh. For "lotto" the last entry is the
	 * complement: [1..7] gives common 1..6 and complement 7. For "euromillions" the last two
	 * entries go to the complement, last first: [1..7] gives common 1..5 and complement 7,6. Any
	 * other type puts everything in common.
	 */
	public void splitResults(String typeJeux) {
		resultCommon.clear();
		resultComplement.clear();
		if (typeJeux.equalsIgnoreCase("lotto")) {
			if (!result.isEmpty()) {
				for (int i=0; i<(result.size()-1); i++)  {
					resultCommon.add(result.get(i));
				}
				resultComplement.add(result.get(result.size()-1));
			}
		} else if (typeJeux.equalsIgnoreCase("euromillions")) {
			for (int i=0; i<result.size()-2; i++)  {
				resultCommon.add(result.get(i));
			}
			if (result.size()>0)
				resultComplement.add(result.get(result.size()-1));
			if (result.size()>1)
				resultComplement.add(result.get(result.size()-2));
		} else	{
			for (int i=0; i<result.size(); i++)  {
				resultCommon.add(result.get(i));
			}
		}
	}
	
	public ArrayList<Integer> getArrayResults() {
		return result;
	}
	public int  getArraySize() {
		return result.size();
	}
	public int getResultAt(int pos) {
		return result.get(pos);
	}
	
	
	public String getResultDate() {
		return resultDate;
	}
	public void setResultDate(String resultDate) {
		this.resultDate = resultDate;
	}

	public String getExtra() {
		// A null extra is replaced by the placeholder and stored, so later calls return the
		// placeholder as well.
		if (extra==null) extra="(no extra)";
		
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
