package com.cytedex.decibel.utils;

/**
 * Ad loader of the chart screen; ChartsActivity only declares a field of this type and loads no
 * ads, so it has no members.
 */
public class GDTManager {
}
